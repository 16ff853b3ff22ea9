/*
 * Flavor mixing as in LiquidMixView, with the strength field hidden.
 */
package com.elradex.views.liquidmixer

import android.support.v7.app.AppCompatActivity

import com.elradex.adapters.flavors.OnMixCallbacks
import com.elradex.hide

class PreMixView(context: AppCompatActivity, listener: OnMixCallbacks):LiquidMixView(context, listener){
    init {
        etStrength.hide()
    }
}
