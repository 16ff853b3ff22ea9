package com.elradex.viewholders.coil

import android.app.Activity
import android.support.annotation.CallSuper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.elradex.R
import com.elradex.models.Coil
import com.elradex.utils.FirebaseUtil

/**
 * Coil viewHolder for Coil objects that are stored in Local database,
 * and there for we want to shown if they are synced to cloud or not.
 * Child of CoilVH
 */
abstract class CoilLocalVH(itemView: View, activity: Activity) : CoilVH(itemView, activity) {

    private var isSyncedReference: DatabaseReference? = null
    protected var listener: ValueEventListener? = null

    protected val ivCloudSynced = itemView.findViewById(R.id.ivCloudSynced) as ImageView
    protected val ivCloudNotSynced = itemView.findViewById(R.id.ivCloudNotSynced) as ImageView

    private val layoutAuthor: LinearLayout = itemView.findViewById(R.id.layoutAuthor) as LinearLayout

    init {
        layoutAuthor.visibility = View.GONE
    }

    @CallSuper
    private fun checkIfSynced() {
        // The coil counts as synced when a node with its uid exists under coilsRef. A rebound
        // holder first stops following the coil it showed before.
        onRecycleItemView()
        isSyncedReference = FirebaseUtil.coilsRef.child(coil.uid)
        // This listener keeps firing on every change to the node until removed. It is stored so
        // onRecycleItemView can detach it.
        listener = isSyncedReference?.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {}

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // showNext() only advances the switcher, so it is called just when the shown
                    // icon disagrees with the snapshot. Otherwise a repeated update would flip it
                    // back.
                    if (viewSwitcherCoilSync.currentView.id == R.id.ivCloudNotSynced)
                        viewSwitcherCoilSync.showNext()
                } else if (viewSwitcherCoilSync.currentView.id == R.id.ivCloudSynced)
                    viewSwitcherCoilSync.showNext()
            }
        })
    }

    @CallSuper
    override fun onRecycleItemView() {
        super.onRecycleItemView()
        // Detaches the listener so a recycled holder isn't updated by the previous coil's node.
        listener?.let { isSyncedReference?.removeEventListener(listener!!) }
    }

    @CallSuper
    override fun performBind(item: Coil) {
        super.performBind(item)
        checkIfSynced()

    }
}
