// Stand-in for the localization library's application delegate (the library is not served): applies
// the language saved under the app's language key in the default SharedPreferences, if any.
package com.akexorcist.localizationactivity.core

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import java.util.Locale

/**
 * [languageKeyRes] is the string resource that holds the preference key of the language. A saved
 * value such as "de", "pt-BR" or "pt_BR" picks that locale; no value, an empty one or "default" /
 * "system" leaves the device language.
 */
class LocalizationApplicationDelegate(private val languageKeyRes: Int) {

    /** The base context to attach: a copy of [base] configured for the saved language. */
    fun attachBaseContext(base: Context): Context {
        val locale = savedLocale(base) ?: return base
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        return if (Build.VERSION.SDK_INT >= 17) {
            config.setLocale(locale)
            base.createConfigurationContext(config)
        } else {
            applyInPlace(base, locale)
            base
        }
    }

    /** Returns [context] itself (callers cast it to the application), with its resources in the saved language. */
    fun getApplicationContext(context: Context): Context {
        savedLocale(context)?.let { applyInPlace(context, it) }
        return context
    }

    /** After a configuration change the platform resets the default locale: the saved one is set again. */
    fun onConfigurationChanged(context: Context) {
        val locale = savedLocale(context) ?: return
        Locale.setDefault(locale)
        applyInPlace(context, locale)
    }

    private fun savedLocale(context: Context): Locale? {
        val key = context.getString(languageKeyRes)
        val value = try {
            PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)?.trim()
        } catch (e: ClassCastException) {
            null
        }
        if (value.isNullOrEmpty() || value.equals("default", true) || value.equals("system", true)) return null
        val parts = value.split('-', '_')
        // Resource-folder style "pt-rBR" is accepted as well.
        val region = parts.getOrNull(1)?.let { if (it.length == 3 && it[0] == 'r') it.substring(1) else it } ?: ""
        return Locale(parts[0], region)
    }

    @Suppress("DEPRECATION")
    private fun applyInPlace(context: Context, locale: Locale) {
        val resources = context.resources
        if (resources.configuration.locale == locale) return
        val config = Configuration(resources.configuration)
        config.locale = locale
        if (Build.VERSION.SDK_INT >= 17) config.setLayoutDirection(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }
}
