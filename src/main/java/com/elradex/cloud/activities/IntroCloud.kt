/*
 * Shows the cloud introduction once; the done button records that the user has been set up and
 * closes the screen.
 */
package com.elradex.cloud.activities

import android.os.Bundle
import android.widget.Button
import com.elradex.Preferences
import com.elradex.R
import com.elradex.activity.BaseActivity

/**
 * Tells a newly signed-in user what the cloud does; once read, the user counts as set up.
 */
class IntroCloud : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_cloud)
        findViewById<Button>(R.id.btnIntroDone).setOnClickListener {
            // Only this tap sets the flag; leaving the screen any other way leaves it unset.
            Preferences.successfullySetupUser = true
            finish()
        }
    }
}
