// Stand-in for Firebase Auth's FirebaseAuth (sign-in is a service the project can't have): the
// signed-in user is the one entered on AuthUI's sign-in screen, kept in SharedPreferences.
package com.google.firebase.auth

import android.content.Context
import com.google.firebase.FirebaseApp
import java.security.MessageDigest

class FirebaseAuth private constructor() {

    val currentUser: FirebaseUser?
        get() {
            val prefs = prefs()
            val uid = prefs.getString("uid", null) ?: return null
            return FirebaseUser(uid, prefs.getString("displayName", null), prefs.getString("email", null))
        }

    fun signOut() {
        prefs().edit().clear().apply()
    }

    /** Signs in with a uid derived from the e-mail, so the same e-mail is always the same user. */
    internal fun signIn(displayName: String, email: String) {
        val digest = MessageDigest.getInstance("SHA-256").digest(email.trim().lowercase().toByteArray())
        val uid = digest.joinToString("") { "%02x".format(it) }.take(28)
        prefs().edit().putString("uid", uid).putString("displayName", displayName).putString("email", email.trim()).apply()
    }

    private fun prefs() = FirebaseApp.getInstance().applicationContext.getSharedPreferences("firebase_auth", Context.MODE_PRIVATE)

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}
