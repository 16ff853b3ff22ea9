/*
 * A static help screen that inflates its layout, uses the layout's toolbar as the action bar with
 * an up arrow, and takes its title from resources.
 */
package com.elradex.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import com.elradex.R

/**
 * How to use the coil calculator, as plain text.
 */
class CoilCalculatorTutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coil_calculator_tutorial)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.coil_help_title)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up only finishes this screen, so the user returns to whatever launched it.
        finish()
        return true
    }
}
