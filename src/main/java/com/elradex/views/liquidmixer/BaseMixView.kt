/*
 * A vertical form view that inflates a mixing layout, holds one liquid, and keeps four inputs tied
 * to it: amount, target strength, VG/PG ratio and thinner. Edits to the amount, strength and
 * thinner fields, slider moves and values typed into either ratio prompt all call
 * listener.onCalculate(). Reading liquid copies the current field values into it at read time, so
 * whoever reads it after a change sees fresh numbers. The ratio is held in the two labels, which
 * the slider writes in steps of ten and the prompts write exactly. Subclasses pass their own
 * layout, which must contain every ID looked up in init.
 */
package com.elradex.views.liquidmixer

import android.animation.ValueAnimator
import android.support.design.widget.TextInputEditText
import android.support.v7.app.AppCompatActivity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import com.elradex.R
import com.elradex.adapters.flavors.OnMixCallbacks
import com.elradex.models.Liquid
import com.elradex.prompter.Prompter
import com.elradex.onTextChanged
import com.elradex.shakeViews

open class BaseMixView(activity: AppCompatActivity, val listener: OnMixCallbacks, layoutId: Int = R.layout.mix_view_base, liquid: Liquid = Liquid.newEmptyLiquid()) : LinearLayout(activity) {

    // Reads the current input fields into the liquid before handing it out
    var liquid = liquid
        get() {
            try {
                // Text that can't be parsed, such as an empty or half-typed field, leaves the
                // previous value in place instead of failing the read; strength and thinner work
                // the same way.
                field.amount = etAmount.text.toString().toDouble()
            } catch (e: NumberFormatException) {
            }

            try {
                field.targetStrength = etStrength.text.toString().toDouble()
            } catch (e: NumberFormatException) {
            }
            // The PG label, which the slider (in steps of ten) and the typed prompts both write:
            // slider progress 3 gives 30 VG and a targetRatio of 70, a typed 73 VG gives 27.
            field.targetRatio = tvMixerPg.text.toString().toInt()
            try {
                field.thinner = etThinner.text.toString().toDouble()
            } catch (e: NumberFormatException) {
            }
            // The same instance is returned on every read, updated in place.
            return field
        }
    protected val etAmount: TextInputEditText
    protected var sbRatio: SeekBar
    protected var vgContainer: LinearLayout
    protected var pgContainer: LinearLayout
    protected var tvMixerPg: TextView
    protected var tvMixerVg: TextView
    protected var etStrength: EditText
    protected var etThinner: EditText
    /**
     * Fade-in length in milliseconds.
     */
    private val animationDuration = 700L
    var animation: ValueAnimator? = null

    init {
        this.orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // attachToRoot is true, so the inflated views become children of this view, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(layoutId, this, true)

        etAmount = findViewById(R.id.edit_text_mixer_amount)
        sbRatio = findViewById(R.id.seek_bar_mixer_ratio)
        // The two ratio containers are looked up through com.elradex.vapetoolpro.R rather than
        // com.elradex.R.
        vgContainer = findViewById(com.elradex.vapetoolpro.R.id.vgContainer)
        pgContainer = findViewById(com.elradex.vapetoolpro.R.id.pgContainer)
        tvMixerPg = findViewById(R.id.text_view_mixer_pg)
        tvMixerVg = findViewById(R.id.text_view_mixer_vg)
        etStrength = findViewById(R.id.edit_text_mixer_strength)
        etThinner = findViewById(R.id.edit_text_mixer_thinner)

        // The view starts fully transparent and fades in once it is built.
        createAnimation()

        // One watcher is shared by the three text fields, so an edit in any of them recalculates.
        val watcher = onTextChanged { listener.onCalculate() }
        etAmount.addTextChangedListener(watcher)
        etStrength.addTextChangedListener(watcher)
        etThinner.apply {
            this.onFocusChangeListener = object : OnFocusChangeListener {
                override fun onFocusChange(view: View, hasFocus: Boolean) {
                    try {
                        // When focus changes, a thinner above 100 is reset to 100 and the field
                        // shakes: 120 becomes 100. Unparsable text is only logged.
                        if (this@apply.text.toString().toDouble() > 100) {
                            this@apply.setText("100")
                            shakeViews(view)
                        }
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }
                }
            }
        }.addTextChangedListener(watcher)

        sbRatio.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 4 gives VG 40 and PG 60.
                tvMixerVg.text = progress.times(SLIDER_MAX_STEPS).toString()
                tvMixerPg.text = (100 - progress.times(SLIDER_MAX_STEPS)).toString()
                listener.onCalculate()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })
        // Tapping the VG area opens a numeric prompt. Its starting value is computed once, here in
        // init, from the slider position at that moment.
        Prompter.showWithClick(vgContainer, activity.supportFragmentManager)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue(sbRatio.progress.times(SLIDER_MAX_STEPS))
                .setOnValueChangeListener { value: String ->
                    val vgValue = value.toInt()
                    // The slider shows the nearest step (73 gives 7.3, then 7), and moving it fires
                    // onProgressChanged, which writes 70/30.
                    sbRatio.progress = Math.round(vgValue / 10.0).toInt()
                    // Labels are set after the slider moves so the exact typed value, which the
                    // mix reads, replaces the rounded one.
                    tvMixerVg.text = "$vgValue"
                    tvMixerPg.text = "${100 - vgValue}"
                    listener.onCalculate()
                }

        Prompter.showWithClick(pgContainer, activity.supportFragmentManager)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue(sbRatio.progress.times(SLIDER_MAX_STEPS))
                .setOnValueChangeListener { value: String ->
                    val pgValue = value.toInt()
                    // A typed PG of 73 gives (100 - 73) / 10 = 2.7, which rounds to 3. The slider
                    // then writes 30/70, and the next two lines overwrite that with the exact
                    // 27/73.
                    sbRatio.progress = Math.round((100 - pgValue) / 10.0).toInt()
                    tvMixerVg.text = "${100 - pgValue}"
                    tvMixerPg.text = "${pgValue}"
                    listener.onCalculate()
                }
        // onProgressChanged only fires on a change, so the labels are filled from the slider's
        // starting position here.
        tvMixerVg.text = sbRatio.progress.times(SLIDER_MAX_STEPS).toString()
        tvMixerPg.text = (100 - sbRatio.progress.times(SLIDER_MAX_STEPS)).toString()
    }


    private fun createAnimation() {
        animation?.cancel()
        // Alpha is set to 0 first so the view stays hidden until the animator's first frame.
        alpha = 0f

        ValueAnimator.ofFloat(0F, 1F).apply {
            // Each frame writes the animated fraction, from 0 to 1, straight into the view's
            // alpha.
            addUpdateListener { updatedAnimation -> alpha = updatedAnimation.animatedValue as Float }
            duration = animationDuration
        }.start()

    }


    companion object {
        /**
         * Factor from slider progress to a VG percentage.
         */
        private const val SLIDER_MAX_STEPS = 10
    }
}
