/*
 * Makes sure a signed-in user exists before running a callback. authorOrLogin first asks
 * FirebaseUtil for the current author and falls back to login on UserNotLoggedInException. On
 * MainActivity, login may first show the privacy-policy dialog. It then starts the sign-in intent
 * and, on RESULT_OK, saves and opts in the user before calling success.
 */
package com.elradex.core.extensions

import android.app.Activity
import android.widget.Toast

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.elradex.R
import com.elradex.activity.MainActivity
import com.elradex.cloud.activities.PrivacyPolicyDialog
import com.elradex.models.Author
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException

import rx_activity_result2.RxActivityResult

/**
 * On the login path the FirebaseUser is converted with toAuthor, so `then` always receives an
 * Author, but it is never called if sign-in is cancelled or fails.
 */
fun Activity.authorOrLogin(then: (Author) -> Unit) = try { then(FirebaseUtil.authorOrThrow) } catch (e: UserNotLoggedInException) {
    login { then(it.toAuthor()) }
}


fun Activity.login(success: ((FirebaseUser) -> Unit)? = null) {
    // From the main screen, the privacy policy comes first: agreeing signs in, cancelling stops.
    if (this is MainActivity && !privacyPolicyAgreed) {
        onPrivacyPolicyChosen = { agree -> if (agree) login(success) }
        PrivacyPolicyDialog().show(supportFragmentManager, "privacyPolicy")
        return
    }
    val intent = FirebaseUtil.loginIntent(this)
    RxActivityResult.on(this).startIntent(intent)
        .subscribe { result ->
            if (result.resultCode() == Activity.RESULT_OK) {
                val firebaseUser = FirebaseAuth.getInstance().currentUser
                // If no current user is found after RESULT_OK, login ends without calling success.
                if (firebaseUser != null) {
                    saveUser(firebaseUser)
                    FirebaseUtil.optInUser(firebaseUser)
                    success?.invoke(firebaseUser)
                }
            } else if (result.resultCode() == 1) {
                // login failed for lack of a network connection
                Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show()
            }
        }
}
