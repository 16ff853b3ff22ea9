package com.elradex.cloud

import android.os.Looper
import android.support.v4.app.DialogFragment
import android.widget.Button
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.cloud.activities.IntroCloud
import com.elradex.core.extensions.login
import com.elradex.utils.FirebaseUtil
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun signingInStoresTheUserAndIntroducesTheCloud() {
        activity.login()
        finishSignIn(activity, "Ann", "ann@mail.example")

        val user = FirebaseAuth.getInstance().currentUser!!
        val stored = FirebaseUtil.usersRef.child(user.uid)
        var values: Map<*, *>? = null
        stored.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(dataSnapshot: com.google.firebase.database.DataSnapshot) { values = dataSnapshot.value as Map<*, *> }
            override fun onCancelled(databaseError: com.google.firebase.database.DatabaseError) {}
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(mapOf("display_name" to "Ann", "email" to "ann@mail.example", "pro" to true, "permission" to 0L), values)
        assertEquals("Ann", FirebaseUtil.author.displayName)
        assertEquals(IntroCloud::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingThePrivacyPolicyStopsTheSignIn() {
        activity.login()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("privacyPolicy") as DialogFragment)
                .dialog.findViewById<Button>(R.id.btnCancelPrivacyPolicy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
