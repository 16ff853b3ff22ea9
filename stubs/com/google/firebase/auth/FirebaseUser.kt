// Stand-in for Firebase Auth's FirebaseUser (sign-in is a service the project can't have): the user
// entered on AuthUI's sign-in screen. That screen asks for no picture, so photoUrl is null.
package com.google.firebase.auth

import android.net.Uri

class FirebaseUser internal constructor(val uid: String, val displayName: String?, val email: String?) {
    val photoUrl: Uri? get() = null
}
