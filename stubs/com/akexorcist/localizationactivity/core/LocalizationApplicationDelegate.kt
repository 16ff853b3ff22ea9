// Stand-in for the localization library's application delegate (the library is not served). The
// app has strings in one language and no screen that picks another, so the device language stays:
// the base context, the application context and configuration changes pass through unchanged.
package com.akexorcist.localizationactivity.core

import android.app.Application
import android.content.Context

/** Built from the application whose contexts it hands on. */
class LocalizationApplicationDelegate(private val application: Application) {

    /** The base context to attach. */
    fun attachBaseContext(base: Context): Context = base

    /** The context that callers get as the application context (they cast it to the application). */
    fun getApplicationContext(context: Context): Context = context

    /** Nothing to apply again after a configuration change: the device language is kept. */
    fun onConfigurationChanged(context: Context) {
    }
}
