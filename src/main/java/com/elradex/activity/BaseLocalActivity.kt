/*
 * A base for the offline activities. It uses Utils' version checks to decide whether to call the
 * ad hook and whether to run a pro-only action.
 */
package com.elradex.activity

import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.Pinkamena
import com.elradex.R
import com.elradex.utils.Utils

/**
 * An activity of the offline part of the app: it may show an ad, and it gates the pro features.
 */
abstract class BaseLocalActivity : AppCompatActivity() {

    /** Ads are shown only in the free version. */
    fun tryShowAd() {
        if (Utils.isFreeVersion()) Pinkamena.DianePie()
    }

    /**
     * Runs a pro feature. The free version shows that the feature needs pro instead, on [view]
     * when there is one.
     */
    @JvmOverloads
    fun showProVersionFeature(view: View?, action: (() -> Unit)? = null) {
        if (Utils.isProVersion()) {
            action?.invoke()
        } else if (view != null) {
            Snackbar.make(view, R.string.pro_feature, Snackbar.LENGTH_LONG).show()
        }
    }
}
