/*
 * Login callback that ignores the given user and opens the photo upload screen, or does nothing
 * without a fragment context.
 */
package com.elradex.fragments

import com.google.firebase.auth.FirebaseUser
import com.elradex.cloud.activities.UploadPhotoActivity

import org.jetbrains.anko.startActivity

class NewPhotoLauncher(private val fragment: PhotosFragment) : Function1<FirebaseUser, Unit> {
    override fun invoke(user: FirebaseUser) {
        fragment.context?.startActivity<UploadPhotoActivity>()
    }
}
