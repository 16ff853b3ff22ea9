/*
 * Shows a full-screen dialog that parses battery records from string resources, plots them as a
 * horizontal bar chart and re-sorts the bars when a spinner item is picked. onViewCreated fills
 * batteryList, sorts it by stable current and builds dataSet. The spinner listener then passes its
 * position to setChartDataBy, which sorts batteryList in place and swaps the entries in dataSet.
 * Tapping a bar stores its Battery in currentBattery and shows its name and image, and
 * showDetailedBattery opens a preview dialog for that battery.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.support.v4.content.ContextCompat
import com.github.mikephil.charting.charts.HorizontalBarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.elradex.GlideApp
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.databinding.FragmentBatteriesChartBinding
import com.elradex.models.Battery
import java.util.Collections
import java.util.Locale

class BatteriesChartFragment : BaseDialogFragment() {

    /**
     * Shared by every sort: each sort reorders this list in place, so a bar's x value is its index
     * after the latest sort.
     */
    internal var batteryList: ArrayList<Battery> = ArrayList()

    lateinit var chart: HorizontalBarChart

    private lateinit var dataSet: BarDataSet

    lateinit var tvBatteryName: TextView
    lateinit var ivBatteryPreview: ImageView
    lateinit var batteriesDatabaseChart: Spinner
    /**
     * Set when a bar is selected and cleared when the selection is dropped; showDetailedBattery
     * reads it.
     */
    internal var currentBattery: Battery? = null

    /**
     * These values are compared directly with the spinner position, so they must follow the
     * spinner's item order. A position outside 0..3 matches no branch and leaves the chart with no
     * entries.
     */
    companion object {
        private const val SORT_TYPE_MAX_VAPE = 0
        private const val SORT_TYPE_STABLE = 1
        private const val SORT_TYPE_CAPACITY = 2
        private const val SORT_TYPE_VALUE = 3
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentBatteriesChartBinding.inflate(inflater, container, false)
        binding.fragment = this
        chart = binding.chart
        tvBatteryName = binding.tvBatteryName
        ivBatteryPreview = binding.ivBatteryPreview
        batteriesDatabaseChart = binding.batteriesDatabaseChart
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog's window to match the parent in both directions, so the dialog
        // covers the screen.
        dialog?.window?.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        chart.setDescription("") //// Hide the description
        chart.setPinchZoom(true)
        chart.isScaleXEnabled = true
        chart.isScaleYEnabled = true
        chart.fitScreen()

        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {

            override fun onValueSelected(e: Entry, h: Highlight) {
                // The cast holds because every BarEntry is built with its Battery as the data
                // object.
                val battery = e.data as Battery
                currentBattery = battery
                // For example, a stable current of 20.0 and a capacity of 3000 end the label with
                // "20.0 A 3000 mAh".
                val batteryName = String.format(Locale.getDefault(), "%s %s %s A %s mAh", battery.brand, battery.model, battery.stableCurrent, battery.capacity)
                tvBatteryName.setText(batteryName)
                GlideApp.with(this@BatteriesChartFragment)
                        .load(battery.imgPath)
                        .into(ivBatteryPreview)
            }

            override fun onNothingSelected() {
                currentBattery = null
            }
        })

        // Reads the image resource ids in array order. They are paired by index with the records
        // in batteryList, so the image array needs at least as many items as the records.
        val imgTypedArray = resources.obtainTypedArray(R.array.batteryImgPath)
        val imgIds = IntArray(imgTypedArray.length())
        for (i in imgIds.indices) {
            imgIds[i] = imgTypedArray.getResourceId(i, 0)
        }
        // Returns the TypedArray for reuse; the ids were already copied into imgIds.
        imgTypedArray.recycle()
        val entries = ArrayList<BarEntry>()
        var index = 0
        for (batteryStr in resources.getStringArray(R.array.batteryList)) {
            // Drops trailing empty fields. Each record needs at least nine fields, or the indexing
            // below throws. A numeric field that does not parse throws NumberFormatException.
            val batteryData = batteryStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val battery = Battery(batteryData[0],
                    batteryData[1],
                    imgIds[index],
                    batteryData[2].toInt(),
                    batteryData[3].toInt(),
                    batteryData[4].toDouble(),
                    batteryData[5].toDouble(),
                    batteryData[6].toDouble(),
                    batteryData[7].toDouble(),
                    batteryData[8])
            batteryList.add(battery)
            index++
        }

        // Applies the same ascending stable-current order as SORT_TYPE_STABLE, so the first chart
        // matches that option.
        Collections.sort(batteryList) { b1, b2 ->
            java.lang.Double
                    .compare(b1.stableCurrent, b2.stableCurrent)
        }
        for (i in batteryList.indices) {
            val battery = batteryList[i]
            entries.add(BarEntry(i.toFloat(), battery.stableCurrent.toFloat(), battery))
        }
        LogUtils.d("BatteriesChart entriesSize: " + entries.size)

        dataSet = BarDataSet(entries, " ")
        // A Context is needed to resolve colors, so a missing activity throws here.
        dataSet.color = ContextCompat.getColor(activity ?: throw NullPointerException(), R.color.colorAccent)
        dataSet.isHighlightEnabled = true
        dataSet.barBorderWidth = 1f
        dataSet.highLightColor = ContextCompat.getColor(activity ?: throw NullPointerException(), R.color.colorAccentYellow)
        // Keeps the labels at both ends of the axis inside the chart.
        chart.xAxis.setAvoidFirstLastClipping(true)

        val data = BarData(dataSet)
        chart.data = data
        chart.invalidate()

        batteriesDatabaseChart.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                setChartDataBy(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }

    /**
     * Sorts batteryList ascending by the chosen metric and rebuilds the entries with x equal to
     * the index. Reusing dataSet keeps its color, border and highlight settings.
     */
    private fun setChartDataBy(sortType: Int) {
        val entries = ArrayList<BarEntry>()

        if (sortType == SORT_TYPE_STABLE) {
            Collections.sort(batteryList) { b1, b2 ->
                java.lang.Double
                        .compare(b1.stableCurrent, b2.stableCurrent)
            }
            for (i in batteryList.indices) {
                val battery = batteryList[i]
                entries.add(BarEntry(i.toFloat(), battery.stableCurrent.toFloat(), battery))
            }
        } else if (sortType == SORT_TYPE_MAX_VAPE) {
            Collections.sort(batteryList) { b1, b2 ->
                java.lang.Double
                        .compare(b1.maxVapeCurrent, b2.maxVapeCurrent)
            }
            for (i in batteryList.indices) {
                val battery = batteryList[i]
                entries.add(BarEntry(i.toFloat(), battery.maxVapeCurrent.toFloat(), battery))
            }
        } else if (sortType == SORT_TYPE_CAPACITY) {
            Collections.sort(batteryList) { b1, b2 ->
                java.lang.Double
                        .compare(b1.capacity.toDouble(), b2.capacity.toDouble())
            }
            for (i in batteryList.indices) {
                val battery = batteryList[i]
                entries.add(BarEntry(i.toFloat(), battery.capacity.toFloat(), battery))
            }
        } else if (sortType == SORT_TYPE_VALUE) {
            // The sort key is capacity / 100 * maxVapeCurrent, while the bar height is capacity *
            // maxVapeCurrent. They differ by the constant factor 100, so the order matches the
            // heights. For example, 3000 and 20 give a key of 600 and a bar of 60000.
            Collections.sort(batteryList) { b1, b2 ->
                java.lang.Double
                        .compare(b1.capacity / 100.0 * b1.maxVapeCurrent,
                                b2.capacity / 100.0 * b2.maxVapeCurrent)
            }
            for (i in batteryList.indices) {
                val battery = batteryList[i]
                entries.add(BarEntry(i.toFloat(), battery.capacity.toFloat() * battery.maxVapeCurrent.toFloat(), battery))
            }
        }

        // Replaces the entries of the existing dataSet, which is then wrapped in a fresh BarData
        // so the chart redraws with the new values.
        dataSet.values = entries

        val data = BarData(dataSet)
        chart.data = data
        chart.invalidate()
    }

    /**
     * Does nothing until a bar has been selected; otherwise opens the preview dialog for
     * currentBattery under the "batteryPreview" tag.
     */
    fun showDetailedBattery() {
        currentBattery?.apply {
            val dialog = BatteryPreviewDialogFragment.newInstance(this)
            dialog.show(activity?.supportFragmentManager, "batteryPreview")
        }

    }
}
