package com.elradex.core.extensions

import android.os.Bundle
import android.support.v4.app.Fragment

/** A value read from the fragment's arguments the first time it is used. */
fun <T> Fragment.args(read: Bundle.() -> T): Lazy<T> = lazy { (arguments ?: Bundle()).read() }
