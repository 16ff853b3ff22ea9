/*
 * A common base for activities that need a short toast; a null message is allowed and shows
 * nothing.
 */
package com.elradex.activity

import android.support.v7.app.AppCompatActivity
import android.widget.Toast

/**
 * An activity that can tell the user something briefly.
 */
abstract class BaseActivity : AppCompatActivity() {

    fun showMessage(message: String?) {
        message?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }
}
