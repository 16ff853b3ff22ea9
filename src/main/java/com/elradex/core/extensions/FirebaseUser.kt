package com.elradex.core.extensions

import com.google.firebase.auth.FirebaseUser
import com.elradex.models.Author

/**
 * Falls back to "Anonymous" when `displayName` is null, like `saveUser`.
 */
fun FirebaseUser.toAuthor(): Author = Author(displayName ?: "Anonymous", uid)
