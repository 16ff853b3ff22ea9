/*
 * The callbacks through which backup results reach the screen.
 */
package com.elradex.fragments

import android.support.annotation.StringRes

/**
 * Where the backup presenter reports what happened.
 */
interface IBackupView {
    fun showMessage(@StringRes stringRes: Int)
    fun showMessage(message: String)
}
