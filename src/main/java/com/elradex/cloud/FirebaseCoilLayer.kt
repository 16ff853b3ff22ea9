/*
 * Adjusts the shared cloud sync layer for coils. Before a coil is stored, updateStatus sets its
 * status from the sharing preference and whether it has an image. When a coil is pushed, its
 * Base64 image is decoded and uploaded to storage under the coil's uid, and coils without an image
 * are skipped.
 */
package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.elradex.database.CoilsDao
import com.elradex.models.Coil
import com.elradex.utils.FirebaseUtil

/**
 * The coil DAO, the coils database reference and its path are handed to the shared base layer,
 * which does the syncing itself.
 */
class FirebaseCoilLayer(context: Context,
                            coilsDAO: CoilsDao,
                            sharedPreferences: SharedPreferences)
    : FirebaseLayerImpl<Coil>(context, Coil::class.java, coilsDAO, FirebaseUtil.coilsRef, FirebaseUtil.coilsPath, sharedPreferences) {

    /**
     * Status is 5 only when the sharing preference (default true) is on and the coil has a
     * non-empty image. Otherwise it is 0.
     */
    override fun updateStatus(item: Coil) {
        // If the preference has never been set, sharing counts as on.
        val storeInFirebase = sharedPreferences.getBoolean("keep_my_backed_up_content_public", true)
        // A coil with an image while sharing is on gets 5; a coil with no image, or with an empty
        // one, gets 0 even when sharing is on.
        item.status = if (storeInFirebase && item.image64 != null && !item.image64!!.isEmpty()) 5 else 0
    }

    /**
     * Uploads the decoded image as "<uid>.jpg". Coils without an image return early, which also
     * keeps the !! decode below from throwing.
     */
    override fun onPushObject(item: Coil) {
        if (!validatePublicObject(item)) return
        // The file name is the coil's uid plus ".jpg", so pushing the same coil again writes to
        // the same file.
        val imageRef = FirebaseUtil.coilStorageRef.child(item.uid + ".jpg")

        val byteArray = Base64.decode(item.image64!!.toByteArray(), Base64.DEFAULT)
        // The upload starts here and the method returns without waiting for it to complete.
        imageRef.putBytes(byteArray)

    }

    private fun validatePublicObject(coil: Coil): Boolean {
        // This is the image part of the test in updateStatus, without the sharing preference.
        return coil.image64 != null && !coil.image64!!.isEmpty()
    }
}
