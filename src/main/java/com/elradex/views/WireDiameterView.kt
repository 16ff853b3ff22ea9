/*
 * Shows and edits one Wire's size, switching between two child layouts according to wire.kind.
 * Values flow from the fields into the wire: the AWG buttons write a new diameter into the mm
 * field, whose text listener stores it in wire.mm, notifies roundChangeListener and rewrites the
 * AWG label. The width and height fields feed wire and ribbonChangeListener the same way. The wire
 * must be set through applyWire or the binding adapter before any field is edited, since the
 * listeners and the awg getter read it.
 */
package com.elradex.views

import android.content.Context
import android.databinding.BindingAdapter
import android.graphics.Canvas
import android.support.design.widget.TextInputEditText
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.TextView
import android.widget.ViewSwitcher
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.models.Wire
import com.elradex.onTextChanged
import com.elradex.utils.round
import com.elradex.utils.toAwg
import com.elradex.utils.toMm
import java.util.Locale

class WireDiameterView(context: Context, attributeSet: AttributeSet) : ViewSwitcher(context, attributeSet) {
    companion object {
        const val TAG = "WireDiameterView"

        @JvmStatic
        @BindingAdapter("bind:wire")
        fun setWire(view: WireDiameterView, wire: Wire) {
            view.wire = wire
        }
    }

    /**
     * Reading this before it is set throws, because it is lateinit. The awg getter and every text
     * listener read it.
     */
    lateinit var wire: Wire
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.wire_diameter_view, this, true)
        loadDefaults()
        setListeners()
    }

    private fun loadDefaults() {
        // Only fills in animations that are not already given, so ones set through XML attributes
        // are kept.
        if (inAnimation == null) setInAnimation(context, android.R.anim.slide_in_left)
        if (outAnimation == null) setOutAnimation(context, android.R.anim.slide_out_right)
    }

    private fun onAwgMinusClick() {
        val tvAwg = findViewById<TextView>(R.id.tvAwg)
        // An empty label falls back to the AWG derived from wire.mm. Otherwise the shown number is
        // rounded, so "12.6" counts as 13.
        val givenAwg = tvAwg.text.toString().let { if (it.isEmpty()) awg else Math.round(it.toDouble()) }
        // Values above 62 are first clamped to 62, and only values above 2 are lowered, so 70
        // gives 61 and 2 stays 2.
        var newAwg = if (givenAwg > 62) 62L else givenAwg
        if (newAwg > 2) newAwg -= 1
        awg = newAwg
        // Writing the mm text fires the etMm listener, which stores the diameter in the wire and
        // rewrites the AWG label from it.
        setMmText(newAwg.toMm())
    }

    private fun onAwgPlusClick() {
        val tvAwg = findViewById<TextView>(R.id.tvAwg)
        val givenAwg = tvAwg.text.toString().let { if (it.isEmpty()) awg else Math.round(it.toDouble()) }
        // Raises the value by one but never past 62: 10 gives 11, while 62 or 80 both give 62.
        val newAwg = if (givenAwg >= 62) 62L else givenAwg + 1
        awg = newAwg
        setMmText(newAwg.toMm())
    }

    /**
     * Read from wire.mm each time. Writing it only changes the label, not the wire.
     */
    var awg: Long
        get() = Math.round(wire.mm.toAwg())
        set(newAwg) = setAwgText(newAwg)

    /**
     * Called with the new diameter after each parsable mm edit. ribbonChangeListener gets width
     * and height after either ribbon field changes.
     */
    var roundChangeListener : ((Double) -> Unit)?= null
    var ribbonChangeListener : ((Double, Double) -> Unit)?= null

    private fun setAwgText(newAwg: Long) = findViewById<TextView>(R.id.tvAwg).setText("$newAwg")

    private fun setMmText(newMm: Double) = findViewById<TextInputEditText>(R.id.etMm).setText(String.format(Locale.US, "%.3f", newMm.round(3)))

    /**
     * Overload for a fractional AWG, rounded to the nearest whole number for display.
     */
    private fun setAwgText(newMm: Double) = findViewById<TextView>(R.id.tvAwg).setText("${Math.round(newMm)}")

    private fun setListeners() {
        findViewById<ImageButton>(R.id.btnAwgPlus).setOnClickListener { onAwgPlusClick() }
        findViewById<ImageButton>(R.id.btnAwgMinus).setOnClickListener { onAwgMinusClick() }

        findViewById<TextInputEditText>(R.id.etMm).addTextChangedListener(onTextChanged { sequence ->
            val roundedMm = sequence.toString().toDoubleOrNull()
            // Text that is not a number, such as an empty field or a lone dot, leaves the wire
            // unchanged and is only logged.
            if (roundedMm != null) {
                wire.mm = roundedMm
                roundChangeListener?.invoke(roundedMm)
                // Setting awg only rewrites the label, so this does not loop back into the mm
                // field.
                awg = Math.round(roundedMm.toAwg())
            } else {
                LogUtils.d(TAG, "Could not parse mm: $sequence")
            }
        })

        findViewById<TextInputEditText>(R.id.etWidth).addTextChangedListener(onTextChanged { sequence ->
            val roundedWidth = sequence.toString().toDoubleOrNull()
            if (roundedWidth != null) {
                wire.width = roundedWidth
                // The other dimension is read from the wire, so the listener always gets the
                // current pair.
                ribbonChangeListener?.invoke(roundedWidth, wire.height)
            } else {
                LogUtils.d(TAG, "Could not parse width: $sequence")
            }
        })
        findViewById<TextInputEditText>(R.id.etHeight).addTextChangedListener(onTextChanged { sequence ->
            val roundedHeight = sequence.toString().toDoubleOrNull()
            if (roundedHeight != null) {
                wire.height = roundedHeight
                ribbonChangeListener?.invoke(wire.width, roundedHeight)
            } else {
                LogUtils.d(TAG, "Could not parse height: $sequence")
            }
        })
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    fun applyWire(newWire: Wire) {
        // The wire goes in first because setting the texts below triggers the listeners, which
        // write into it.
        this.wire = newWire
        setMmText(newWire.mm)
        setAwgText(newWire.mm.toAwg())
        // Three places, as the mm field: the listeners store the shown value back.
        findViewById<TextInputEditText>(R.id.etWidth).setText(String.format(Locale.US, "%.3f", newWire.width))
        findViewById<TextInputEditText>(R.id.etHeight).setText(String.format(Locale.US, "%.3f", newWire.height))
        switchView()
    }

    fun switchView() {
        // Kind 1 wants the ribbon layout and kind 0 the round one. showNext flips to the other
        // child only when the wrong one is shown, and any other kind leaves the view as it is.
        if(wire.kind == 1 && currentView.id == R.id.roundLayout) showNext()
        else if(wire.kind == 0 && currentView.id == R.id.ribbonLayout) showNext()
    }

    /**
     * For callers that changed wire.kind in place.
     */
    fun notifyKindChanged() = switchView()
}
