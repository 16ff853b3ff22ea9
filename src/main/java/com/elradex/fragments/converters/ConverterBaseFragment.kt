/*
 * Runs the shared setup for converter screens once their view exists, showing or hiding ads by app
 * variant before subclasses attach their listeners.
 */
package com.elradex.fragments.converters

import android.os.Bundle
import android.view.View

import com.Pinkamena
import com.elradex.fragments.BaseFragment
import com.elradex.utils.Utils

abstract class ConverterBaseFragment : BaseFragment() {

    override fun onDestroyView() = super.onDestroyView()

    /**
     * Subclasses that call super here get setupVariant and setListeners run first, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVariant()
        setListeners()
    }

    fun setupVariant() {
        if (Utils.isFreeVersion())
            Pinkamena.DianePie()
        else
            hideAds()
    }

    abstract fun hideAds()

    abstract fun loadAds()
    abstract fun setListeners()


}
