/*
 * Adapts a Kotlin lambda to TextView.OnEditorActionListener. Every editor action is passed
 * straight to the lambda, and its Boolean result is returned as the listener's handled flag.
 */
package com.elradex.adapters.flavors.viewHolder.edit

import android.view.KeyEvent
import android.widget.TextView

class FlavorEditOnEditorActionListener(private val function: (TextView, Int, KeyEvent?) -> Boolean) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return function(textView, actionId, event)
    }

}
