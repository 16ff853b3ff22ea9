/*
 * Robolectric tests of signing in and out from the main screen. Each test builds its own
 * MainActivity, starts sign-in with login, and then either completes it through finishSignIn or
 * cancels at the privacy dialog. The tests check the user record written to the database, the
 * screen started afterwards, and the drawer and menu state once the user has signed out.
 */
package com.elradex.cloud

import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v4.app.DialogFragment
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.widget.Button
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.cloud.activities.IntroCloud
import com.elradex.core.extensions.login
import com.elradex.fragments.PhotosFragment
import com.elradex.utils.FirebaseUtil
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rx_activity_result2.HiddenActivity

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    /**
     * JUnit makes a new instance per test, so each test gets a freshly set-up MainActivity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun signingInStoresTheUserAndIntroducesTheCloud() {
        // Starts the sign-in flow, which finishSignIn then carries through.
        activity.login()
        finishSignIn(activity, "Ann", "ann@mail.example")

        val user = FirebaseAuth.getInstance().currentUser!!
        val stored = FirebaseUtil.usersRef.child(user.uid)
        var values: Map<*, *>? = null
        stored.addListenerForSingleValueEvent(object : com.google.firebase.database.ValueEventListener {
            // The whole user record is read as one map so it can be compared in a single
            // assertion.
            override fun onDataChange(dataSnapshot: com.google.firebase.database.DataSnapshot) { values = dataSnapshot.value as Map<*, *> }
            override fun onCancelled(databaseError: com.google.firebase.database.DatabaseError) {}
        })
        // Runs the pending listener callback, which fills values.
        shadowOf(Looper.getMainLooper()).idle()
        // Whole numbers come back from the database as Long, hence 0L; a new user is stored as pro
        // with permission 0.
        assertEquals(mapOf("display_name" to "Ann", "email" to "ann@mail.example", "pro" to true, "permission" to 0L), values)
        assertEquals("Ann", FirebaseUtil.author.displayName)
        // A completed first sign-in goes on to the cloud introduction screen.
        assertEquals(IntroCloud::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun signingOutFromTheDrawerShowsTheCloudSignedOut() {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
        val menu = activity.findViewById<NavigationView>(R.id.navigationView).menu
        activity.login()
        finishSignIn(activity, "Ann", "ann@mail.example")
        // The drawer is opened before the menu is checked, so the sign-out item is looked at as
        // the user would see it.
        drawer.openDrawer(GravityCompat.START)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.findItem(R.id.nav_sign_out).isVisible)

        // Acts on the menu item directly, without tapping it in the drawer.
        menu.performIdentifierAction(R.id.nav_sign_out, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals("Logout complete", ShadowToast.getTextOfLatestToast())
        // Signing out leaves the Cloud feed in the container, now signed out.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is PhotosFragment)
        assertFalse(menu.findItem(R.id.nav_sign_out).isVisible)
        // signed out, "My profile" asks to sign in again
        shadowOf(activity).clickMenuItem(R.id.action_my_profile)
        // The profile action starts the hidden activity that begins sign-in, instead of the user
        // page.
        assertEquals(HiddenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun cancellingThePrivacyPolicyStopsTheSignIn() {
        activity.login()
        shadowOf(Looper.getMainLooper()).idle()
        (activity.supportFragmentManager.findFragmentByTag("privacyPolicy") as DialogFragment)
                .dialog.findViewById<Button>(R.id.btnCancelPrivacyPolicy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // No activity is started at all, so sign-in never reaches its own screens.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
