/*
 * Helpers shared by the cloud tests: finishSignIn drives the sign-in screens to the end, waitFor
 * polls until a condition holds, and read fetches one value from the database. finishSignIn
 * expects that the app has already started sign-in from the given activity. It walks through the
 * privacy dialog (MainActivity only), the HiddenActivity from rx_activity_result2 and the sign-in
 * screen, then hands the sign-in result back by hand.
 */
package com.elradex.cloud

import android.app.Activity
import android.os.Looper
import android.support.v4.app.DialogFragment
import android.widget.Button
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.utils.FirebaseUtil
import com.firebase.ui.auth.SignInActivity
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import rx_activity_result2.HiddenActivity
import java.time.Duration

/**
 * Goes through the sign-in that the app has just started from [activity]: agrees to the privacy
 * policy on the main screen, then types a name and an e-mail on the sign-in screen.
 */
private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

fun finishSignIn(activity: Activity, name: String, email: String) {
    // Runs only tasks already due; unlike idleFor, it does not move the looper clock forward.
    val idle = { shadowOf(Looper.getMainLooper()).idle() }
    idle()
    // Only MainActivity shows the privacy-policy dialog before sign-in, so other activities skip
    // straight to the sign-in screens.
    if (activity is MainActivity) {
        (activity.supportFragmentManager.findFragmentByTag("privacyPolicy") as DialogFragment)
                .dialog.findViewById<Button>(R.id.btnAgreePrivacyPolicy).performClick()
        idle()
    }
    // HiddenActivity from rx_activity_result2 is the next started activity; building it makes it
    // start the sign-in screen for a result.
    val hidden = Robolectric.buildActivity(HiddenActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    val signInIntent = shadowOf(hidden).nextStartedActivityForResult.intent
    val signIn = Robolectric.buildActivity(SignInActivity::class.java, signInIntent).setup().get()
    // views walks the whole decor tree depth first, so fields keep layout order.
    val fields = views(signIn.window.decorView)
    val edits = fields.filterIsInstance<EditText>()
    // Relies on the first EditText being the name field and the second the e-mail field.
    edits[0].setText(name)
    edits[1].setText(email)
    fields.filterIsInstance<Button>().first().performClick()
    // The sign-in screen's result is given back to the hidden activity under the same intent,
    // completing the request the app is waiting on.
    shadowOf(hidden).receiveResult(signInIntent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
    idle()
}

/** Runs the main looper until [done] holds (sync and upload work also runs on background threads). */
fun waitFor(done: () -> Boolean) {
    // Up to 300 rounds, each moving the looper 20 ms and sleeping 10 ms, so about 6 s of looper
    // time and 3 s of real time before failing.
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("timed out")
}

/** The value at [query] once the database stand-in has answered. */
fun read(query: Query): Any? {
    // Stays null if no answer arrives within one 20 ms idle, or if the read is cancelled, so
    // "missing" and "not yet answered" look the same to callers.
    var value: Any? = null
    query.addListenerForSingleValueEvent(object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) { value = dataSnapshot.value }
        override fun onCancelled(databaseError: DatabaseError) {}
    })
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    return value
}

/** The value at [path] below the database root. */
fun read(path: String): Any? = read(FirebaseUtil.baseRef.child(path))
