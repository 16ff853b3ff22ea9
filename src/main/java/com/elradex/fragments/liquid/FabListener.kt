/*
 * Pages implement onFabClicked to receive the button's view on each tap.
 */
package com.elradex.fragments.liquid

import android.view.View

/** A page of the liquid section that acts on the section's floating button. */
interface FabListener {
    fun onFabClicked(view: View)
}
