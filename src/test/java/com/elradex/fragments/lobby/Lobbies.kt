package com.elradex.fragments.lobby

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.MainActivity
import org.koin.standalone.StandAloneContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

// Test helpers for the lobby screens. The liquid section is not in the drawer yet, so a lobby is
// hosted in MainActivity's container.

fun idle(duration: Duration = Duration.ofMillis(100)) = shadowOf(Looper.getMainLooper()).idleFor(duration)

inline fun <reified T : Any> bean(): T = StandAloneContext.koinContext.get()

fun host(fragment: Fragment): MainActivity {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    activity.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
    idle()
    return activity
}

/** The text of view [id] in each row, top to bottom. */
fun RecyclerView.texts(id: Int): List<String> {
    idle()
    return (0 until adapter!!.itemCount).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(id).text.toString() }
}

fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog
