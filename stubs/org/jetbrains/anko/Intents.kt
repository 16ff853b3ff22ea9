// Stand-in for Anko's startActivity and bundleOf (the library is not served).
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** Starts activity [T] with [params] as intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    if (params.isNotEmpty()) intent.putExtras(bundleOf(*params))
    startActivity(intent)
}

/** A Bundle holding [params]; a null value is stored as a null string. */
fun bundleOf(vararg params: Pair<String, Any?>): Bundle {
    val bundle = Bundle(params.size)
    for ((key, value) in params) {
        // Unlike Anko, Byte, Short, Char and arrays get no typed put call; being Serializable,
        // they fall to putSerializable.
        when (value) {
            null -> bundle.putString(key, null)
            is String -> bundle.putString(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is Serializable -> bundle.putSerializable(key, value)
            else -> throw IllegalArgumentException("bundleOf: $key has unsupported type ${value.javaClass.name}")
        }
    }
    return bundle
}
