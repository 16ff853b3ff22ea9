/*
 * Logs a tap on a promotional banner to analytics, one event name per banner; with a null
 * analytics instance nothing is logged.
 */
package com.elradex.utils

import android.app.Activity
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Plain stand-in for the ad service behind the promotional banners: the banners are hidden in
 * this pro build, and a tap only records which banner it was.
 */
object AdsService {
    fun showVapeBlockAd(activity: Activity?, firebaseAnalytics: FirebaseAnalytics?, place: String) {
        // The place goes in as the "place" parameter, so reports can split taps by screen.
        firebaseAnalytics?.logEvent("vape_block_ad", Bundle().apply { putString("place", place) })
    }

    fun showCoilMasterAd(activity: Activity?, firebaseAnalytics: FirebaseAnalytics?, place: String) {
        firebaseAnalytics?.logEvent("coil_master_ad", Bundle().apply { putString("place", place) })
    }
}
