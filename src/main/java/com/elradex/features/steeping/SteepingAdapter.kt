/*
 * Shows Steeping records as cards in a sorted list. The adapter inflates one layout per row and
 * gives each ViewHolder the activity, both DAOs and the adapter itself. On each bind, performBind
 * first sets fresh listeners for the item. It then fills the title from the linked liquid, the
 * card colour by expiry, the notes, the date range, the notification switch and the breathing and
 * bathing rows. User actions go back through the same objects: toggling the notification saves
 * through steepingDao and rebinds the row, and the popup menu edits, deletes or shows a QR code.
 */
package com.elradex.features.steeping

import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.CardView
import android.support.v7.widget.PopupMenu
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewSwitcher

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.elradex.R
import com.elradex.hide
import com.elradex.show
import com.elradex.toCalendar
import com.elradex.adapters.LocalItemAdapter
import com.elradex.core.extensions.setVisible
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.fragments.dialogs.LinkedLiquidElementsDialog
import com.elradex.fragments.dialogs.QrCodeDialog
import com.elradex.models.Liquid
import com.elradex.models.Steeping
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils

import java.util.Calendar
import java.util.Comparator
import java.util.Locale

import kotlin.math.roundToInt

/**
 * The comparator and Steeping::class.java go to LocalItemAdapter. The two DAOs are only passed on
 * to each ViewHolder.
 */
class SteepingAdapter(private val activity: AppCompatActivity, private val steepingDao: SteepingDao, private val liquidsDao: LiquidsDao, comparator: Comparator<Steeping>) : LocalItemAdapter<Steeping>(activity, Steeping::class.java, comparator) {

    /**
     * Passing false for attach lets the RecyclerView add the view itself. Every holder gets this
     * adapter, so actions in one row can edit the shared sorted list.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SortedListAdapter.ViewHolder<out Steeping> {
        val view = inflater.inflate(R.layout.steeping_view_holder, parent, false)
        return ViewHolder(view, activity, this@SteepingAdapter, steepingDao, liquidsDao)
    }

    /**
     * Holders are reused for different items. Each bind must therefore reset the listeners, text
     * and visibility, or the row keeps state from an earlier item.
     */
    class ViewHolder(itemView: View, val activity: AppCompatActivity, val adapter: SortedListAdapter<Steeping>, private val steepingDao: SteepingDao, val liquidsDao: LiquidsDao) : SortedListAdapter.ViewHolder<Steeping>(itemView) {

        enum class Status {
            EXPIRED,
            VALID
        }

        private val tvSteepingRemainingTime: TextView = itemView.findViewById(R.id.tvSteepingRemainingTime)
        private val tvSteepingTitle: TextView = itemView.findViewById(R.id.tvSteepingTitle)
        private val tvSteepingNotes: TextView = itemView.findViewById(R.id.tvSteepingNotes)
        private val vsSteepingNotification: ViewSwitcher = itemView.findViewById(R.id.vsSteepingNotification)
        private val root: CardView = itemView.findViewById(com.elradex.vapetoolpro.R.id.root)
        private val ivSteepingNotificationOff: ImageButton = itemView.findViewById(R.id.ivSteepingNotificationOff)
        private val ivSteepingNotificationOn: ImageButton = itemView.findViewById(R.id.ivSteepingNotificationOn)
        private val ibBathing: ImageButton = itemView.findViewById(R.id.ibBathing)
        private val ibBreathing: ImageButton = itemView.findViewById(R.id.ibBreathing)
        private val tvBathing: TextView = itemView.findViewById(R.id.tvBathing)
        private val tvBreathing: TextView = itemView.findViewById(R.id.tvBreathing)
        private val ibThreeDots: ImageButton = itemView.findViewById(R.id.ibThreeDots)

        /**
         * The class's canonical name is used as the fragment tag.
         */
        fun edit(item: Steeping) {
            SteepingLiquidDialogFragment.newInstance(item)
                    .show(activity.supportFragmentManager, SteepingLiquidDialogFragment::class.java.canonicalName)
        }

        /**
         * Built once per holder and anchored to the three-dots button. Only its click listener is
         * replaced on each bind.
         */
        private val popup = PopupMenu(itemView.context, ibThreeDots).apply {
            menuInflater.inflate(R.menu.steeping_popup_menu, menu)
        }

        /**
         * Nothing changes until the user confirms. On confirm, the item is removed from storage,
         * then from the adapter's sorted list in one edit batch, then through FirebaseUtil. Cancel
         * or back dismisses the dialog with no change.
         */
        private fun delete(item: Steeping) {
            AlertDialog.Builder(itemView.context)
                    .setCancelable(true)
                    .setTitle(itemView.context.getString(R.string.recipe_dialog_title))
                    .setPositiveButton(itemView.context.getString(R.string.recipe_dialog_remove)) { _, _ ->
                        steepingDao.removeObject(item)
                        adapter.edit().remove(item).commit()
                        FirebaseUtil.removeSteeping(item)
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.cancel()
                    }
                    .show()
        }

        private fun generateQrCodeFor(id: String) {
            QrCodeDialog.newInstance(id)
                    .show(activity.supportFragmentManager, QrCodeDialog::class.java.canonicalName)
        }

        /**
         * Runs on every bind so that the lambdas capture the current item, not an item bound
         * earlier to this recycled holder.
         */
        private fun setListeners(item: Steeping) {
            ivSteepingNotificationOff.setOnClickListener { updateNotification(item, true) }
            ivSteepingNotificationOn.setOnClickListener { updateNotification(item, false) }
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.edit -> edit(item)
                    R.id.delete -> delete(item)
                    R.id.generate_qr_code -> generateQrCodeFor(item.uid)
                }
                // Returning true marks every menu click as handled, even an id that none of the
                // branches match.
                return@setOnMenuItemClickListener true
            }
            ibThreeDots.setOnClickListener { popup.show() }
        }

        /**
         * Saves the new flag, then asks the adapter to rebind this position. The rebind runs
         * bindNotification, which flips the switcher to match.
         */
        private fun updateNotification(item: Steeping, notificationEnabled: Boolean) {
            item.notify = notificationEnabled
            steepingDao.putObject(item)
            adapter.notifyItemChanged(adapterPosition)
        }


        /**
         * The row is shown only when both duration and period are above zero. The label is the
         * formatted duration plus the name of the period entry whose second value equals
         * bathingPeriodDays. A period with no matching entry makes the !! throw.
         */
        private fun bindBathing(item: Steeping) {
            if (item.bathingDurationMinutes > 0 && item.bathingPeriodDays > 0) {
                ibBathing.show()
                val periodValueList = Utils.getPeriodsList(itemView.context)
                val recipePeriod = periodValueList.find { it.second == item.bathingPeriodDays }!!
                tvBathing.text = Utils.formatDuration(itemView.context, item.bathingDurationMinutes) + " " + recipePeriod.first
                tvBathing.show()
            } else {
                ibBathing.hide()
                tvBathing.hide()
            }
        }

        /**
         * Follows the same rules as bindBathing, using the breathing duration and period.
         */
        private fun bindBreathing(item: Steeping) {
            if (item.breathingDurationMinutes > 0 && item.breathingPeriodDays > 0) {
                ibBreathing.show()
                val periodList = Utils.getPeriodsList(itemView.context)
                val recipePeriod = periodList.find { it.second == item.breathingPeriodDays }!!
                tvBreathing.text = Utils.formatDuration(itemView.context, item.breathingDurationMinutes) + " " + recipePeriod.first
                tvBreathing.show()
            } else {
                ibBreathing.hide()
                tvBreathing.hide()
            }
        }

        private fun bindDescription(item: Steeping) {
            // The text is set even when it is hidden, so a reused holder never keeps the previous
            // item's note.
            tvSteepingNotes.setVisible(item.note.isNotBlank())
            tvSteepingNotes.text = item.note
        }

        private fun bindNotification(item: Steeping) {
            // showNext toggles between the switcher's two buttons, so it runs only when the shown
            // button disagrees with item.notify. Calling it unconditionally would flip an already
            // correct state.
            if (item.notify && vsSteepingNotification.currentView.id == R.id.ivSteepingNotificationOff)
                vsSteepingNotification.showNext()
            if (!item.notify && vsSteepingNotification.currentView.id == R.id.ivSteepingNotificationOn)
                vsSteepingNotification.showNext()
        }

        private fun bindRemainingTime(item: Steeping) {
            // Only the day of year is compared; the year is not checked.
            val sameDay = item.startDate.toCalendar().get(Calendar.DAY_OF_YEAR) == item.endDate.toCalendar().get(Calendar.DAY_OF_YEAR)
            // Within a single day the time is shown as well
            val flags = if (sameDay) {
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
            } else {
                DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
            }
            // Formats start to end as one range string in the device locale. The time of day
            // appears only when sameDay is true.
            val remainingTime = DateUtils.formatDateRange(itemView.context, item.startDate.time, item.endDate.time, flags)
            tvSteepingRemainingTime.text = remainingTime
        }

        private fun bindStatusTint(item: Steeping) {
            if (item.endDate.time < System.currentTimeMillis()) {
                Status.EXPIRED
            } else {
                Status.VALID
            }
        }

        /**
         * A steeping whose end time is before now gets the light background; any other gets the
         * normal one. An end time exactly equal to now counts as not ended.
         */
        private fun bindTiltColor(item: Steeping) {
            val color = if (item.endDate.time < Calendar.getInstance().timeInMillis) {
                R.color.colorBackgroundLight
            } else {
                R.color.colorBackground
            }
            root.setCardBackgroundColor(activity.getColor(color))
        }

        private fun bindTitle(item: Steeping) {
            val liquid = liquidsDao.getObject(item.liquidUid)
            // For example, batch 29.6 with a liquid named Mint gives "30ml Mint". A missing liquid
            // gives the liquid_not_found text instead of a name.
            val name = String.format(Locale.getDefault(), "%dml %s", item.batch.roundToInt(), liquid?.name
                    ?: itemView.context.resources.getString(R.string.liquid_not_found))
            tvSteepingTitle.text = name
            // The listener is set even when liquid is null, replacing an earlier one. A click on a
            // missing liquid then does nothing.
            tvSteepingTitle.setOnClickListener { if (liquid != null) LinkedLiquidElementsDialog.newInstance(arrayListOf(liquid)).show(activity.supportFragmentManager, "LinkedLiquidElementsDialog") }
        }

        override fun performBind(item: Steeping) {
            // Listeners go first so the buttons act on this item. The other bind steps do not
            // depend on one another's order.
            setListeners(item)
            bindTitle(item)
            bindTiltColor(item)
            bindDescription(item)
            bindRemainingTime(item)
            bindNotification(item)
            bindStatusTint(item)
            bindBreathing(item)
            bindBathing(item)
        }

    }

}
