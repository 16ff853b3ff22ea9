/*
 * Runs a home-screen widget that keeps voltage, resistance, current and power in shared
 * companion-object fields and lets plus and minus buttons nudge any one of them. Each button sends
 * a broadcast back to this provider with the widget update action and MATH and WHAT extras.
 * onReceive applies the step to the named field and records the last two distinct quantities
 * tapped, then passes the intent to the base class, which dispatches to onUpdate. onUpdate calls
 * calculate to derive the two untapped quantities from that pair, writes all four values into the
 * RemoteViews and rebinds the eight buttons. The fields are static so they carry over between
 * receiver instances, but only while the app process lives.
 */
package com.elradex.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import android.widget.Toast

import com.elradex.LogUtils
import com.elradex.R
import com.elradex.utils.Utils
import com.elradex.utils.format

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Implementation of App Widget functionality.
 */
class OhmLawWidget : AppWidgetProvider() {

    /**
     * The free-version check returns from the whole method, so it shows the toast once and leaves
     * every widget unchanged. Each button is bound with the full appWidgetIds array, so one tap
     * refreshes every instance of the widget, and all instances show the same shared values.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        for ((pos, i) in appWidgetIds.withIndex()) {
            Log.d("Update", "update")
            val views = RemoteViews(context.packageName, R.layout.ohm_law_widget_layout)
            if (Utils.isFreeVersion()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.pro_version_feature),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            dump()
            calculate()
            dump()
            views.setTextViewText(R.id.widget_text_view_value_voltage, voltage.format(2))
            views.setTextViewText(R.id.widget_text_view_value_resistance, resistance.format(3))
            views.setTextViewText(R.id.widget_text_view_value_current, current.format(2))
            views.setTextViewText(R.id.widget_text_view_value_power, power.format(2))

            views.setOnClickPendingIntent(
                R.id.widget_image_button_plus_voltage,
                getPendingIntent(PLUS, VOLTAGE, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_plus_resistance,
                getPendingIntent(PLUS, RESISTANCE, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_plus_current,
                getPendingIntent(PLUS, CURRENT, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_plus_power,
                getPendingIntent(PLUS, POWER, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_minus_voltage,
                getPendingIntent(MINUS, VOLTAGE, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_minus_resistance,
                getPendingIntent(MINUS, RESISTANCE, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_minus_current,
                getPendingIntent(MINUS, CURRENT, context, appWidgetIds)
            )
            views.setOnClickPendingIntent(
                R.id.widget_image_button_minus_power,
                getPendingIntent(MINUS, POWER, context, appWidgetIds)
            )

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(i, views)
        }
    }

    /**
     * Every step up is a flat 0.1, unlike decrease below.
     */
    fun increase(value: Double): Double {
        return value + 0.1
    }

    /**
     * The step shrinks as the value gets smaller, so small resistances or currents can be tuned
     * finely. The step is 0.1 above 0.5, 0.05 in (0.25, 0.5], 0.025 in (0.15, 0.25], 0.01 in
     * (0.05, 0.15] and 0.005 at 0.05 or below. For example, 0.5 becomes 0.45 and 0.05 becomes
     * 0.045.
     */
    fun decrease(value: Double): Double {
        if (value <= 0.5) {
            if (value <= 0.25) {
                if (value <= 0.15) {
                    return if (value <= 0.05) {
                        value - 0.005
                    } else {
                        value - 0.01
                    }
                }
                return value - 0.025
            }
            return value - 0.05
        }
        return value - 0.1
    }

    /**
     * Logs all four values under their own keys, so the logs show the state before and after each
     * change.
     */
    fun dump() {
        LogUtils.d(VOLTAGE, voltage.toString())
        LogUtils.d(RESISTANCE, resistance.toString())
        LogUtils.d(CURRENT, current.toString())
        LogUtils.d(POWER, power.toString())
    }

    /**
     * Intents without both extras, such as the system's periodic updates, go straight to the base
     * class and change nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.d("Recive", "OnRecive")
        val extras: Bundle = intent.extras ?: return super.onReceive(context, intent)
        if (extras.getString(MATH) == null) return super.onReceive(context, intent)
        if (extras.getString(WHAT) == null) return super.onReceive(context, intent)
        val math = extras.getString(MATH) ?: PLUS
        // The pair changes only when a different quantity is tapped, so repeated taps on one
        // button keep the same pair. For example, starting from lastView=RESISTANCE and
        // laterView=VOLTAGE, a current tap gives laterView=RESISTANCE and lastView=CURRENT.
        if (lastView != extras.getString(WHAT)!!) {
            laterView = lastView
            lastView = extras.getString(WHAT)!!
        }
        LogUtils.d(extras.getString(WHAT)!!, math)
        dump()
        // A WHAT value that matches none of the keys leaves all fields unchanged.
        when (extras.getString(WHAT)!!) {
            VOLTAGE -> {
                if (math == PLUS)
                    voltage = increase(voltage)
                else
                    voltage = decrease(voltage)
            }
            RESISTANCE -> {
                if (math == PLUS)
                    resistance = increase(resistance)
                else
                    resistance = decrease(resistance)
            }
            CURRENT -> {
                if (math == PLUS)
                    current = increase(current)
                else
                    current = decrease(current)
            }
            POWER -> {
                if (math == PLUS)
                    power = increase(power)
                else
                    power = decrease(power)
            }
        }
        dump()
        // The update runs after the change, so the widget shows the tapped value.
        super.onReceive(context, intent)
    }


    /**
     * Keeps the two most recently tapped quantities and recomputes the other two from them. Each
     * branch tests both slots, so the order of the tap does not matter. With the starting values
     * V=3.7 and R=0.5, the first branch gives I=3.7/0.5=7.4 and P=13.69/0.5=27.38.
     */
    private fun calculate() {
        when {


            // V=IR  I=V/R
            (lastView == VOLTAGE || laterView == VOLTAGE) && (lastView == RESISTANCE || laterView == RESISTANCE) -> {

                current = voltage / resistance
                power = voltage.pow(2) / resistance
            }


            //R=V/I  or potencjal P=VI V=P/I
            (lastView == VOLTAGE || laterView == VOLTAGE) && (lastView == CURRENT || laterView == CURRENT) -> {
                resistance = voltage / current
                power = voltage * current
            }


            //R=V2/P  I=P/V
            (lastView == VOLTAGE || laterView == VOLTAGE) && (lastView == POWER || laterView == POWER) -> {
                resistance = voltage.pow(2) / power
                current = power / voltage

            }

            //I=V/R V=IR P=I2R
            (lastView == CURRENT || laterView == CURRENT) && (lastView == RESISTANCE || laterView == RESISTANCE) -> {
                voltage = current * resistance
                power = current.pow(2) * resistance
            }

            //P=V2/R V=√(PR) I=√(P/R)
            (lastView == POWER || laterView == POWER) && (lastView == RESISTANCE || laterView == RESISTANCE) -> {
                // This follows from P=I²R and V=IR, which give I=√(P/R) and V=√(P·R).
                voltage = sqrt(power * resistance)
                current = sqrt(power / resistance)
            }

            //R=P/I2  V=P/I
            (lastView == POWER || laterView == POWER) && (lastView == CURRENT || laterView == CURRENT) -> {
                voltage = power / current
                resistance = power / current.pow(2)
            }


        }
    }

    /**
     * Intent equality ignores extras, so without the per-button request codes all eight buttons
     * would resolve to one PendingIntent. FLAG_UPDATE_CURRENT would then leave every button
     * carrying the extras of whichever was bound last. The update action makes the base onReceive
     * route the broadcast to onUpdate. An unrecognised quantity gets request code 0.
     */
    internal fun getPendingIntent(math: String, what: String, context: Context, appWidgetIds: IntArray): PendingIntent {
        val intent = Intent(context, OhmLawWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        intent.putExtra(MATH, math)
        intent.putExtra(WHAT, what)

        // Distinct request codes keep one PendingIntent per button
        var requestCode: Int = when (what) {
            VOLTAGE -> if (math == PLUS) 2 else 20
            CURRENT -> if (math == PLUS) 3 else 30
            RESISTANCE -> if (math == PLUS) 1 else 10
            POWER -> if (math == PLUS) 4 else 40
            else -> 0
        }

        Log.d("getPendingIntent", "$what $math $requestCode")
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }


    companion object {

        /**
         * These strings serve both as extra values and as log tags in dump.
         */
        val VOLTAGE = "voltage"
        val CURRENT = "current"
        val RESISTANCE = "resistance"
        val POWER = "power"

        val PLUS = "plus"
        val MINUS = "minus"
        val MATH = "math"
        val WHAT = "what"


        /**
         * The starting values agree with each other: 3.7 V across 0.5 Ω gives 7.4 A and 27.38 W.
         */
        var voltage = 3.7
        var current = 7.4
        var resistance = 0.5
        var power = 27.38

        /**
         * lastView and laterView hold the two most recent distinct quantities, and calculate
         * treats them as the inputs.
         */
        var lastView = RESISTANCE
        var laterView = VOLTAGE

    }
}
