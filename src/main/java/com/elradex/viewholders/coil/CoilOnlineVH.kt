/*
 * Binds a coil from the cloud database into a list row, showing its author's name and avatar with
 * a border colour taken from the author's user record. Depending on the signed-in user's
 * permission level, it also shows moderation buttons. Those buttons write a status value to the
 * coil's node under coilsRef or remove the coil through the parent's removeCoilFromCloud.
 * performBind has to run on every bind so that the author details and button visibility match the
 * coil currently shown.
 */
package com.elradex.viewholders.coil

import android.app.Activity
import android.support.annotation.CallSuper
import android.support.annotation.StringRes
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.elradex.GlideApp
import com.elradex.models.Coil
import com.elradex.models.User
import com.elradex.utils.Constants
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.elradex.vapetoolpro.R

/**
 * CoilViewHolder for CoilRecyclerView
 */
abstract class CoilOnlineVH(itemView: View, activity: Activity) : CoilVH(itemView, activity) {

    private val linearLayoutModerate: LinearLayout = itemView.findViewById(R.id.layoutModerate) as LinearLayout
    private val btnDenyToPrivate: ImageView = itemView.findViewById(R.id.btnDenyToPrivate) as ImageView
    private val btnAcceptToPublic: ImageView = itemView.findViewById(R.id.btnAcceptToPublic) as ImageView

    internal val btnDelete: ImageView = itemView.findViewById(R.id.btnDelete) as ImageView

    /**
     * Listeners are attached once per holder; they read coil only when clicked, so they act on
     * whatever coil is bound at that moment.
     */
    init {
        setListeners()
    }

    @CallSuper
    private fun bindAuthor() {
        tvAuthorName.text = coil.author.displayName
        // The avatar file is named by the author's uid plus ".jpg"; if loading fails, Glide shows
        // the no-avatar drawable instead.
        val storageReference = FirebaseUtil.userImageStorageRef.child(coil.author.uid + ".jpg")
        GlideApp.with(context)
                .load(storageReference)
                .apply(RequestOptions()
                        .error(Utils.getVectorDrawable(context, com.elradex.R.drawable.ic_user_no_avatar)))
                .into(ivAuthorImage)
        // This is a one-time read of the author's user record, used only to colour the avatar
        // border; if no record exists, getValue gives null and the border is left unchanged.
        FirebaseUtil.usersRef.child(coil.author.uid)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onCancelled(databaseError: DatabaseError) {
                    }

                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val user = dataSnapshot.getValue(User::class.java)
                        user?.let {
                            ivAuthorImage.setBorderColor(Constants.getBorderColor(user))
                        }
                    }

                })

    }

    private fun demoteToPrivate() {
        // Status 0 marks the coil private; the toast appears only on success and is tied to the
        // activity's lifecycle, which needs context to be an Activity.
        FirebaseUtil.coilsRef.child(coil.uid).child("status").setValue(0).addOnSuccessListener(context as Activity) {
            Toast.makeText(context, "Demoted to private", Toast.LENGTH_SHORT).show()
        }
    }

    private fun promoteToPublic() {
        // Status 10 marks the coil public.
        FirebaseUtil.coilsRef.child(coil.uid).child("status").setValue(10).addOnSuccessListener(context as Activity) {
            Toast.makeText(context, "Promoted to public", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setListeners() {
        btnDenyToPrivate.setOnClickListener { demoteToPrivate() }
        btnAcceptToPublic.setOnClickListener { promoteToPublic() }
        btnDelete.setOnClickListener { removeCoil() }
    }

    @CallSuper
    public override fun performBind(item: Coil) {
        super.performBind(item)

        // Cloud rows show no sync indicator.
        viewSwitcherCoilSync.visibility = View.GONE
        bindAuthor()

        // permission 5 shows moderation controls, 10 also allows deleting
        if (FirebaseUtil.userPermission >= 5) {
            linearLayoutModerate.visibility = View.VISIBLE
            // Permission 7 shows the moderation row without delete; 10 or more shows both.
            if (FirebaseUtil.userPermission >= 10) btnDelete.visibility = View.VISIBLE
        } else {
            linearLayoutModerate.visibility = View.GONE
        }

    }

    fun removeCoil() {
        super.removeCoilFromCloud()
    }

    /**
     * Takes a string resource id, not literal text.
     */
    protected fun showMessage(@StringRes message: Int) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

}
