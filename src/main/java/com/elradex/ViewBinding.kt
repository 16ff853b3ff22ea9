/*
 * View delegates for fragments. Both overloads end in one Lazy that searches the fragment's root
 * view.
 */
package com.elradex

import android.support.v4.app.Fragment
import android.view.View
import kotlin.properties.ReadOnlyProperty

/**
 * Looks a fragment's view up by id on first use and keeps it (Kotterknife style, over Lazy).
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> = bindView(this, id)

@Suppress("UNUSED_PARAMETER")
@JvmName("bindViewOf")
fun <V : View> bindView(fragment: Fragment, id: Int): ReadOnlyProperty<Fragment, V> =
        Lazy { thisRef: Fragment, _ -> thisRef.view!!.findViewById<V>(id) }
