// Stand-in for FirebaseUI's AuthUI (sign-in is a service the project can't have): the sign-in
// intent opens SignInActivity, where the user types a name and an e-mail.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor() {

    fun createSignInIntentBuilder() = SignInIntentBuilder()

    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        // This completes at once, while FirebaseUI's signOut finishes asynchronously and also
        // signs out of identity providers.
        return Tasks.forResult(null)
    }

    class SignInIntentBuilder internal constructor() {
        fun build() = Intent(FirebaseApp.getInstance().applicationContext, SignInActivity::class.java)
    }

    companion object {
        private val instance = AuthUI()

        @JvmStatic
        fun getInstance() = instance
    }
}
