/*
 * Base holder that fills a coil row from a Coil model: performBind stores the item and then calls
 * bindTitle, which sets the name and its opacity, the photo, setup, type and resistance. The photo
 * is decoded from the inline Base64 string when the model carries one; otherwise Glide loads
 * "<uid>.jpg" from the coil storage reference. Subclasses share the coil field and the view
 * references, and performBind must run before any other method reads coil.
 */
package com.elradex.viewholders.coil

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.support.annotation.CallSuper
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.storage.StorageReference
import com.elradex.GlideApp
import com.elradex.models.Coil
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.elradex.vapetoolpro.R

import de.hdodenhof.circleimageview.CircleImageView

import java.io.ByteArrayInputStream
import java.util.Locale

import kotlin.text.Charsets

import kotlinx.android.extensions.LayoutContainer

/**
 * Base view holder for coil list items
 * @param containerView: view in list item container
 * @param activity: activity hosting the list
 */
abstract class CoilVH(override val containerView: View, val activity: Activity) : SortedListAdapter.ViewHolder<Coil>(containerView), LayoutContainer {


    /**
     * Reading this before the first performBind throws UninitializedPropertyAccessException.
     */
    protected lateinit var coil: Coil
    protected var context: Context = activity



    /**
     * Decodes the Base64 text with DEFAULT flags into bytes, then into a Bitmap; any exception,
     * such as malformed Base64, gives null, and BitmapFactory also returns null for bytes that are
     * not an image, so the caller may get null.
     */
    private fun convertBase64ToImage(imageDataBytes: String): Bitmap? {
        return try {
            val imageByteArray = Base64.decode(imageDataBytes.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
            val inStream = ByteArrayInputStream(imageByteArray)
            val bm = BitmapFactory.decodeStream(inStream)
            bm
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Bind the coil name, photo, setup, type and resistance.
     * The name's alpha depends on the coil status.
     */
    @CallSuper
    protected fun bindTitle() {


        // Status sets the name's opacity: 10 gives full, 5 gives 0.69, and 0 or any other value
        // gives 0.5, so an unknown status looks the same as 0.
        tvCoilName.alpha = when (coil.status) {
            0 -> 0.5f
            5 -> 0.69f
            10 -> 1f
            else -> 0.5f
        }
        tvCoilName.text = coil.name
        val image64 = coil.image64
        // Null and empty both count as no inline image and fall back to the storage download.
        if (image64 == null || image64.isEmpty()) {
            // The file name is the coil uid plus ".jpg", e.g. uid "abc" gives "abc.jpg".
            val storageRef: StorageReference = FirebaseUtil.coilStorageRef.child("${coil.uid}.jpg")
            GlideApp.with(context).load(storageRef).into(ivCoilPhoto)
        } else
            ivCoilPhoto.setImageBitmap(convertBase64ToImage(image64))

        tvSetup.text = Utils.setupIndexToString(context, coil.setup)
        tvType.text = Utils.typeIndexToString(context, coil.type)
        // Locale.ENGLISH keeps a dot as decimal separator on any device, and three decimals round
        // the value, e.g. 0.25 shows "0.250" and 1.23456 shows "1.235".
        tvResistance.text = String.format(Locale.ENGLISH, "%.3f", coil.resistance)
    }


    @CallSuper
    open fun onRecycleItemView() {
        //empty
    }

    @CallSuper
    override fun performBind(item: Coil) {
        // The coil must be stored before bindTitle, which reads it.
        this.coil = item
        this.bindTitle()
    }

    /**
     * Remove coil from the cloud
     */
    fun removeCoilFromCloud() {
        // Registering the listener with the activity removes it when the activity stops, so the
        // toast is not shown afterwards.
        FirebaseUtil.removeCoil(coil)
                .addOnCompleteListener(activity, OnCompleteListener {
                    Toast.makeText(context, context.getString(com.elradex.R.string.online_object_has_been_removed), Toast.LENGTH_SHORT).show()
                })
    }


    /**
     * Views are looked up once when the holder is built, so each bind only updates existing views.
     */
    protected val tvCoilName: TextView = itemView.findViewById<TextView>(R.id.tvCoilName)
    protected val tvAuthorName: TextView = itemView.findViewById<TextView>(R.id.tvAuthorName)
    protected val ivAuthorImage: CircleImageView = itemView.findViewById<CircleImageView>(R.id.ivAuthorImage)
    protected val tvSetup: TextView = itemView.findViewById<TextView>(com.elradex.R.id.tvSetup)
    protected val tvType: TextView = itemView.findViewById<TextView>(com.elradex.R.id.tvType)
    protected val tvResistance: TextView = itemView.findViewById<TextView>(R.id.tvResistance)
    protected val ivCoilPhoto: ImageView = itemView.findViewById<ImageView>(com.elradex.R.id.ivCoilPhoto)
    protected val viewSwitcherCoilSync: ViewSwitcher = itemView.findViewById<ViewSwitcher>(com.elradex.R.id.viewSwitcherCoilSync)


}
