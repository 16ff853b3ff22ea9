/*
 * Drives the app by hand from system properties. One method opens a screen, fills fields and
 * clicks views, then dumps what is visible both as text lines on standard output and as a PNG of
 * the window. The window size comes from the class's qualifiers, 400 by 720 dp. Native graphics
 * mode is what lets draw() produce real pixels for the image.
 */
package com.elradex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.elradex.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/**
 * The start command (not a test; run on request): launches MainActivity in Robolectric, opens the
 * drawer item named by -Ddrawer, types -Dinput ("viewId=text;viewId=text"), clicks -Dclick (view
 * ids, in order), prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
class Start {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        val shown = System.getProperty("drawer")?.let { name ->
            val menu = activity.findViewById<android.support.design.widget.NavigationView>(R.id.navigationView).menu
            // The drawer title is matched ignoring case, hidden items included. An unknown name
            // makes first() throw NoSuchElementException.
            val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString().equals(name, true) }
            activity.openScreen(item.itemId)
            // an item with a screen of its own: show that screen
            shadowOf(activity).nextStartedActivity?.let {
                // When the item started another activity, that activity is built from the intent
                // and becomes the screen that is inspected. Otherwise this let gives null and the
                // elvis falls back to the main activity.
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            }
        } ?: activity
        idle()
        // Looks up a view by the resource name of its id in the shown activity, for example
        // etVoltage.
        val byName = { id: String -> shown.findViewById<View>(shown.resources.getIdentifier(id, "id", shown.packageName)) }
        // Entries without '=' are skipped, and the text is everything after the first '='. So
        // "etVoltage=3.7" types 3.7 into etVoltage, and a value may itself contain '='. The cast
        // fails for a view that is not an EditText.
        System.getProperty("input")?.split(';')?.filter { it.contains('=') }?.forEach {
            val view = byName(it.substringBefore('=')) as EditText
            // Focus is given before setText and taken back after it, so focus-change listeners run
            // as they would for a user. Idling after each entry lets posted work finish before the
            // next one.
            view.requestFocus()
            view.setText(it.substringAfter('='))
            view.clearFocus()
            idle()
        }
        // Clicks run in the given order, each followed by idling, and blank entries are skipped.
        System.getProperty("click")?.split(';')?.filter { it.isNotBlank() }?.forEach { byName(it).performClick(); idle() }
        println("== ${shown.title}")
        printTexts(shown.window.decorView)
        val root = shown.window.decorView
        // createBitmap rejects a zero width or height, so a window that was never laid out still
        // gives a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen ${root.width}x${root.height} written to target/start.png")
    }

    private fun printTexts(view: View) {
        // A hidden or fully clipped view is skipped together with its whole subtree.
        if (!view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect())) return
        if (view is TextView) {
            // Views without an id print under their class name, for example TextView.
            val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.javaClass.simpleName
            // An empty field prints its hint in parentheses, so a field with the hint Volts prints
            // (Volts). Lines with neither text nor hint are dropped.
            val text = view.text.toString().ifEmpty { view.hint?.let { "($it)" } ?: "" }
            if (text.isNotBlank()) println("$name: $text")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
