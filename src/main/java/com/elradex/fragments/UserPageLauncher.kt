/*
 * Login callback that opens the user page screen from the held activity, passing the given user's
 * uid.
 */
package com.elradex.fragments

import android.support.v4.app.FragmentActivity
import com.google.firebase.auth.FirebaseUser
import com.elradex.cloud.activities.UserPageActivity

class UserPageLauncher(private val activity: FragmentActivity) : Function1<FirebaseUser, Unit> {
    override fun invoke(user: FirebaseUser) {
        UserPageActivity.startActivity(activity, user.uid)
    }
}
