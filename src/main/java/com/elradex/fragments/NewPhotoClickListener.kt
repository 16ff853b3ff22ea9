/*
 * Opens the photo upload screen on click, but sends signed-out users to login first, passing a
 * NewPhotoLauncher callback that opens the upload screen.
 */
package com.elradex.fragments

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.elradex.cloud.activities.UploadPhotoActivity
import com.elradex.core.extensions.login

import org.jetbrains.anko.startActivity

class NewPhotoClickListener(private val fragment: PhotosFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (FirebaseAuth.getInstance().currentUser == null)
            // Nothing happens if the fragment has no activity.
            fragment.activity?.login(NewPhotoLauncher(fragment))
        else {
            this.fragment.context?.startActivity<UploadPhotoActivity>()
        }
    }
}
