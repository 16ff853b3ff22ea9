/*
 * Collapsed row for an online liquid: a tap asks the adapter to expand the row at its current
 * position, and binding stores the liquid, reads the author's user record once to color the avatar
 * border, then fills in title and author.
 */
package com.elradex.viewholders.liquid

import android.view.View

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.models.Liquid
import com.elradex.models.User
import com.elradex.utils.Constants
import com.elradex.utils.FirebaseUtil

class CollapsedLiquidOnlineVH(itemView: View, liquidsOnlineAdapter: LiquidsOnlineAdapter) :
        LiquidOnlineVH(itemView, liquidsOnlineAdapter) {

    init {
        itemView.setOnClickListener { liquidsOnlineAdapter.expand(adapterPosition) }
    }

    private fun bindImages() {
        FirebaseUtil.usersRef.child(currentLiquid.author.uid)
                .addListenerForSingleValueEvent(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        val user = dataSnapshot.getValue(User::class.java)
                        // If the record is missing or cannot be read as a User, the border keeps
                        // its current color; a cancelled read is ignored.
                        user?.let { ivAuthorImage.borderColor = Constants.getBorderColor(it) }
                    }

                    override fun onCancelled(databaseError: DatabaseError) {

                    }
                })
    }

    /**
     * setData runs first because bindImages and bindTitle both read currentLiquid, which is
     * lateinit.
     */
    override fun bindLiquid(liquid: Liquid) {
        setData(liquid)
        bindImages()
        bindTitle()
    }

}
