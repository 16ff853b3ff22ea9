/*
 * Shows the details of one Battery in a bottom sheet. newInstance stores the battery in the
 * fragment arguments under BATTERY, and onCreate reads it back into the lateinit field before
 * onViewCreated fills each TextView and loads the image with Glide. In the free build, the max
 * vape current and minimum resistance fields show a pro-feature label that opens a store listing
 * when tapped. Closing the sheet asks a BaseLocalActivity host to try to show an ad.
 */
package com.elradex.fragments.dialogs

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.elradex.GlideApp
import com.elradex.R
import com.elradex.activity.BaseLocalActivity
import com.elradex.models.Battery
import com.elradex.utils.format
import com.elradex.utils.Utils

import java.util.Locale

class BatteryPreviewDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned only in onCreate, so every view callback relies on onCreate having run first;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var battery: Battery

    // Support 28 has no requireView().
    private fun requireView() = view!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments at all this fails fast with IllegalStateException. If the bundle is
        // present but lacks the BATTERY entry, it fails at the !! with a NullPointerException
        // instead.
        if (null == arguments) {
            throw IllegalStateException("Battery can not be null in battery preview window")
        }

        arguments?.apply {
            battery = getParcelable(BATTERY)!!
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_battery_details, container, false)
        return view
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // If the fragment is detached or the host is some other activity, no ad is attempted.
        if (null != activity && activity is BaseLocalActivity)
            (activity as BaseLocalActivity).tryShowAd()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is already detached, nothing is filled in and the sheet keeps its layout
        // defaults.
        val theActivity = activity ?: return
        GlideApp.with(this@BatteryPreviewDialogFragment)
            .load(battery.imgPath)
            .into(requireView().findViewById<ImageView>(R.id.ivBattery))
        requireView().findViewById<TextView>(R.id.tvBrand).text = battery.brand
        requireView().findViewById<TextView>(R.id.tvModel).text = battery.model
        requireView().findViewById<TextView>(R.id.tvSize).text = battery.size.toString()
        requireView().findViewById<TextView>(R.id.tvCapacity).text = battery.capacity.toString()
        requireView().findViewById<TextView>(R.id.tvVoltage).text = battery.voltage.format(1)
        requireView().findViewById<TextView>(R.id.tvCutOff).text = battery.cutOff.format(1)
        requireView().findViewById<TextView>(R.id.tvStable).text = battery.stableCurrent.format(1)
        if (Utils.isFreeVersion()) {
            requireView().findViewById<TextView>(R.id.tvMvc).text = theActivity.getString(R.string.pro_version_feature)
            requireView().findViewById<TextView>(R.id.tvMvc).paintFlags = requireView().findViewById<TextView>(R.id.tvMvc).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvMvc).setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elradex.vapetoolpro"))
                // NO_HISTORY keeps the opened page off the back stack once the user leaves it. The
                // resolveActivity check avoids ActivityNotFoundException when no installed app
                // handles the URI.
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                if (browserIntent.resolveActivity(theActivity.packageManager) != null) activity!!.startActivity(browserIntent)
            }
        } else
            requireView().findViewById<TextView>(R.id.tvMvc).text = battery.maxVapeCurrent.format(1)
        // The review link is both shown as underlined text and opened with the same intent pattern
        // as the store link.
        requireView().findViewById<TextView>(R.id.tvReview).text = battery.url
        requireView().findViewById<TextView>(R.id.tvReview).paintFlags = requireView().findViewById<TextView>(R.id.tvReview).paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.tvReview).setOnClickListener {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(battery.url))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            if (browserIntent.resolveActivity(theActivity.packageManager) != null) theActivity.startActivity(browserIntent)
        }
        // Resistance is voltage divided by current, for example 4.2 / 20 = 0.21, which is shown as
        // "0.210". The value is computed in both builds but displayed only in the pro one. Because
        // "%.3f" needs a floating value, a zero current gives an infinite result rather than an
        // exception.
        val minResistance = battery.voltage / battery.maxVapeCurrent
        if (Utils.isFreeVersion()) {
            requireView().findViewById<TextView>(R.id.tvMinResistance).text = getString(R.string.pro_version_feature)
            requireView().findViewById<TextView>(R.id.tvMinResistance).paintFlags = requireView().findViewById<TextView>(R.id.tvMinResistance).paintFlags or Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tvMinResistance).setOnClickListener {
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.elradex.vapetoolpro"))
                browserIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                if (browserIntent.resolveActivity(theActivity.packageManager) != null) startActivity(browserIntent)
            }
        } else
            requireView().findViewById<TextView>(R.id.tvMinResistance).text = String.format(Locale.ENGLISH, "%.3f", minResistance)

    }

    companion object {
        /**
         * Build the sheet through this factory and not the constructor. The battery travels in the
         * arguments bundle, which is where onCreate looks for it, including after the fragment is
         * recreated.
         */
        fun newInstance(battery: Battery) =
            BatteryPreviewDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BATTERY, battery)
                }
            }

        /**
         * This key is shared by newInstance when writing the battery and by onCreate when reading
         * it.
         */
        private const val BATTERY = "battery"
    }


}
