package com.elradex.core.extensions

import com.google.firebase.auth.FirebaseUser
import com.elradex.models.Author

/**
 * Throws NullPointerException when `displayName` is null, unlike `saveUser`, which falls back to
 * "Anonymous".
 */
fun FirebaseUser.toAuthor(): Author = Author(displayName!!, uid)
