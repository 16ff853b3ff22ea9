/*
 * Base for card views that show one Wire through a data-binding layout chosen by the subclass. The
 * constructor inflates that layout into binding without attaching it to the card, and sizes the
 * card by deepLevel. Subclasses receive the wire through set, which must reach this class, and
 * fill their views in setupWire.
 */
package com.elradex.views

import android.animation.ValueAnimator
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.annotation.CallSuper
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.elradex.database.MaterialsDao
import com.elradex.models.Wire
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

abstract class WireView<T : ViewDataBinding>(layoutId: Int, context: Context, val orientation: Int, val deepLevel:Int) : CardView(context), KoinComponent {
    /**
     * Resolved lazily from Koin on first access.
     */
    val materialsDao:MaterialsDao by inject()

    lateinit var wire: Wire
        private set
    private val animationDuration = 700L
    protected lateinit var binding: T
    var animation: ValueAnimator? = null

    init {
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, false)
        // Level 1 cards fill the parent's width, while every other level wraps its content in both
        // directions.
        layoutParams = when (deepLevel) {
            1 -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Overrides must call this, since it is the only place the wire is stored.
     */
    @CallSuper
    open fun set(newWire: Wire) {
        this.wire = newWire
    }

    private fun createAnimation() {
        // Stops any running animator before restarting the fade from fully transparent to opaque
        // over 700 ms.
        animation?.cancel()
        alpha = 0f
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                val x = it.animatedValue as Float
                alpha = x
            }
            duration = animationDuration
            start()
        }
    }

    abstract fun setupWire()
}
