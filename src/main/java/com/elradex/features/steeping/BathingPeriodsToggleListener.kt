/*
 * Animates the fragment's llBathingPeriods layout in step with a compound button's checked state,
 * using 500 ms YoYo fades.
 */
package com.elradex.features.steeping

import android.widget.CompoundButton

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elradex.hide
import com.elradex.show

class BathingPeriodsToggleListener(private val fragment: SteepingLiquidDialogFragment) :
    CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    if (!isChecked) {
      // Hide runs in onEnd, so the layout stays visible until the fade-out has finished.
      YoYo.with(Techniques.FadeOut).duration(500).onEnd { fragment.llBathingPeriods.hide() }
          .playOn(fragment.llBathingPeriods)
    } else {
      // Show runs in onStart, so the fade-in is visible.
      YoYo.with(Techniques.FadeIn).duration(500).onStart { fragment.llBathingPeriods.show() }
          .playOn(fragment.llBathingPeriods)
    }
  }

}
