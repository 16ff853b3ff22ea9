package com.elradex.fragments.liquid

import android.support.v4.app.Fragment
import android.view.View

/**
 * The fragment's view, which must exist. The support library 28 has no Fragment.requireView(),
 * which the liquid screens were written against.
 */
internal fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this has no view yet")
