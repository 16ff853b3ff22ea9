/*
 * Base fragment that gives subclasses shared preferences and an analytics instance, both taken
 * from the application component.
 */
package com.elradex.fragments

import android.content.Context
import android.content.SharedPreferences
import android.support.v4.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.elradex.MainApplication

open class BaseFragment : Fragment() {

    protected lateinit var firebaseAnalytics: FirebaseAnalytics
    protected lateinit var sharedPreferences: SharedPreferences

    /**
     * Both fields are lateinit, so subclasses may read them only after this attach step has run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sharedPreferences = MainApplication.get(context).applicationComponent.sharedPreferences
        firebaseAnalytics = MainApplication.get(context).applicationComponent.firebaseAnalytics
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
