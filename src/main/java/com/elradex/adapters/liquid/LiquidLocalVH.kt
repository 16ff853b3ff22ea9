/*
 * Holds what the collapsed and expanded rows of a saved liquid have in common. performBind stores
 * the item in liquid, and all the helpers read it, so subclasses must call super.performBind
 * before using any of them. The stock checks compare each flavor of the liquid with the flavor
 * DAO, using the adapter's batch volume. The sync icon is set by a single asynchronous cloud read.
 */
package com.elradex.adapters.liquid

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import android.widget.ViewSwitcher
import com.elradex.R
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.utils.FirebaseUtil
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter

/** What the collapsed and expanded rows of a saved liquid share. */
abstract class LiquidLocalVH(itemView: View, val adapter: LiquidsLocalAdapter) : SortedListAdapter.ViewHolder<Liquid>(itemView) {
    val context: Context = itemView.context
    /**
     * Set only in performBind; reading it before the first bind throws.
     */
    lateinit var liquid: Liquid

    override fun performBind(item: Liquid) {
        // Subclasses call this first, because every helper below depends on this field.
        liquid = item
    }

    protected fun bindDate(textView: TextView) {
        // Shows the date with the year and no time of day.
        textView.text = DateUtils.formatDateTime(context, liquid.lastTimeModified, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
    }

    /**
     * With a 50 ml batch and a 4 % flavor, 4 × 50 / 100 = 2.0 ml is needed.
     */
    private fun neededMl(flavor: Flavor) = flavor.percentage * adapter.batchMl(liquid) / 100

    /** Flavors of the liquid that are not in the stock. */
    protected fun missingFlavors(): List<Flavor> = liquid.flavors.filter { adapter.flavorsDao.getObject(it.uid) == null }

    /** Flavors in the stock, but with less than the batch needs. */
    protected fun lowFlavors(): List<Flavor> = liquid.flavors.filter { flavor ->
        adapter.flavorsDao.getObject(flavor.uid)?.let { it.amount < neededMl(flavor) } ?: false
    }

    /** Shows the synced icon when the liquid is in the cloud. */
    protected fun bindSync(switcher: ViewSwitcher) {
        // The row is read once, asynchronously; until the answer arrives the switcher keeps its
        // current view, and if the read is cancelled it is never changed.
        FirebaseUtil.liquidsRef.child(liquid.uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) = showSynced(switcher, dataSnapshot.exists())

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    protected fun showSynced(switcher: ViewSwitcher, synced: Boolean) {
        // The switcher is flipped only when its current view disagrees with the wanted state; for
        // example, synced = true while the no-cloud view is shown calls showNext(), while synced =
        // true with ivCloudSynced already showing does nothing.
        if (synced != (switcher.currentView.id == R.id.ivCloudSynced)) switcher.showNext()
    }
}
