/*
 * Handles account persistence around sign-in and sign-out. logout signs out through AuthUI, shows
 * a toast and opts out of OneAudience, printing any error. saveUser runs on the main dispatcher
 * and writes the user's name, email and pro flag under their uid. It opens IntroCloud for new or
 * not-yet-set-up users, then reads the stored permission back into FirebaseUtil.userPermission.
 */
package com.elradex.core.extensions

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseUser
import com.oneaudience.sdk.OneAudience
import com.elradex.Preferences
import com.elradex.cloud.activities.IntroCloud
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

suspend fun Context.logout() {
    try {
        AuthUI.getInstance().signOut(this).await()
        Toast.makeText(this, "Logout complete", Toast.LENGTH_SHORT).show()
        // If signOut throws, the toast and the opt-out are skipped, because control jumps straight
        // to the catch.
        OneAudience.optOut()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.saveUser(firebaseUser: FirebaseUser) = GlobalScope.launch(Dispatchers.Main) {
    val map = HashMap<String, Any?>().apply {
        put("display_name", firebaseUser.displayName ?: "Anonymous")
        put("email", firebaseUser.email)
        put("pro", Utils.isProVersion())
    }
    if (!FirebaseUtil.isUserStoredInDb(firebaseUser)) {
        // Only new users get permission 0 written. For existing users the map leaves it out, so
        // updateChildren keeps their stored permission.
        map["permission"] = 0
        startActivity(Intent(this@saveUser, IntroCloud::class.java))
    } else if (!Preferences.successfullySetupUser) {
        startActivity(Intent(this@saveUser, IntroCloud::class.java))
    }
    try {
        FirebaseUtil.usersRef.child(firebaseUser.uid).updateChildren(map).await()
    } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(this@saveUser, "Couldn't save user data: ${e.message}", Toast.LENGTH_SHORT).show()
    }
    try {
        val permission: Long? = FirebaseUtil.usersRef.child(firebaseUser.uid).child("permission").readValue(Long::class.javaObjectType)
        permission?.let { FirebaseUtil.userPermission = it.toInt() }
    } catch (e: NullPointerException) {
        e.printStackTrace()
    }
}
