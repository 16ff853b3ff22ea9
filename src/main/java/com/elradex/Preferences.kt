/*
 * A Kotpref model whose one boolean starts false until it is set; reads and writes go to shared
 * preferences.
 */
package com.elradex

import com.chibatching.kotpref.KotprefModel

/**
 * The cloud set-up flag that the sign-in flow reads (Kotpref; started in MainApplication). The
 * decompiled Preferences.java of another version, which nothing constructs, stays out.
 */
object Preferences : KotprefModel() {
    var successfullySetupUser by booleanPref(false)
}
