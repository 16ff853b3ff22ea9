/*
 * The main navigation host. Drawer items either swap a top-level fragment into R.id.container,
 * launch the online screen as a separate activity, or sign out. onCreate wires the drawer toggle,
 * opens the first menu item only on a fresh start, and queues an AutoBackupWorker run. The
 * activity also serves its fragments by forwarding save-dialog results to the visible recipe
 * fragment, sharing text, and recording the privacy-policy choice for a pending callback.
 */
package com.elradex.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.elradex.R
import com.elradex.cloud.activities.OnlineActivity
import com.elradex.cloud.activities.PrivacyPolicyListener
import com.elradex.core.extensions.logout
import com.elradex.fragments.BatteryLifeFragment
import com.elradex.fragments.OnSaveRecipe
import com.elradex.fragments.coil.CoilSectionFragment
import com.elradex.fragments.PhotosFragment
import com.elradex.fragments.SettingsFragment
import com.elradex.fragments.converters.ConvertersFragment
import com.elradex.fragments.dialogs.BatteriesChartFragment
import com.elradex.fragments.liquid.LiquidSectionFragment
import com.elradex.fragments.knowledge.KnowledgeFragment
import com.elradex.services.AutoBackupWorker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The start screen: a navigation drawer with the app's top-level screens.
 */
class MainActivity : BaseLocalActivity(), OnSaveRecipe, PrivacyPolicyListener {

    private lateinit var drawerLayout: DrawerLayout
    private lateinit var navigationView: NavigationView

    /** Whether the user agreed to the privacy policy on this screen; signing in asks first. */
    var privacyPolicyAgreed = false

    /** Told once whether the user agreed to the privacy policy, then cleared. */
    var onPrivacyPolicyChosen: ((Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.drawerLayout)
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer)
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navigationView = findViewById(R.id.navigationView)
        // The lambda's Boolean tells NavigationView whether to show the tapped item as selected.
        // Sign-out always answers true; the other items answer with whatever openScreen returns.
        navigationView.setNavigationItemSelectedListener { if (it.itemId == R.id.nav_sign_out) signOut() else openScreen(it.itemId) }
        // Sign-out is offered only while a user is signed in; checked whenever the drawer moves.
        drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                navigationView.menu.findItem(R.id.nav_sign_out).isVisible = FirebaseAuth.getInstance().currentUser != null
            }
        })
        // After recreation the fragment manager has already restored the shown fragment, and
        // opening the first item here would replace it.
        if (savedInstanceState == null) openScreen(navigationView.menu.getItem(0).itemId)
        // Enqueued on every onCreate, rotations included, so a backup run is requested each time.
        // The safe call skips the request if getInstance gives null.
        WorkManager.getInstance()?.enqueue(OneTimeWorkRequest.Builder(AutoBackupWorker::class.java).build())
    }

    /** Shows the screen of a drawer item. */
    fun openScreen(itemId: Int): Boolean {
        // Each call builds a fresh fragment, so picking the current screen again discards its
        // state.
        val fragment: Fragment = when (itemId) {
            R.id.nav_coil -> CoilSectionFragment()
            R.id.nav_liquid -> LiquidSectionFragment()
            R.id.nav_converters -> ConvertersFragment()
            R.id.nav_knowledge -> KnowledgeFragment()
            R.id.nav_batteries -> BatteriesChartFragment()
            R.id.nav_battery_life -> BatteryLifeFragment()
            R.id.nav_cloud -> PhotosFragment()
            R.id.nav_online -> {
                // a screen of its own; the drawer keeps the one below marked
                startActivity(Intent(this, OnlineActivity::class.java))
                drawerLayout.closeDrawers()
                return false
            }
            R.id.nav_settings -> SettingsFragment()
            else -> return false
        }
        // No addToBackStack, so Back leaves the activity instead of returning to the previous
        // screen.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        // The old screen's menu items go with it; the new screen adds its own.
        invalidateOptionsMenu()
        navigationView.setCheckedItem(itemId)
        // The title comes from the label of the drawer item.
        title = navigationView.menu.findItem(itemId).title
        drawerLayout.closeDrawers()
        return true
    }

    /** Signs the user out, then shows the Cloud screen signed out. */
    private fun signOut(): Boolean {
        // logout runs to completion before the switch to the Cloud screen. Both run on the main
        // thread, which the fragment transaction needs.
        GlobalScope.launch(Dispatchers.Main) {
            logout()
            openScreen(R.id.nav_cloud)
        }
        // Returns before logout finishes.
        return true
    }

    fun shareText(text: String) {
        // A chooser makes the user pick a target app every time, instead of a saved default
        // handling plain text.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        startActivity(Intent.createChooser(intent, getString(R.string.send_via)))
    }

    /** Hands the save to the recipe on screen. */
    override fun onSaveRecipe(name: String, description: String, rating: Int, saveAsCopy: Boolean) {
        // Hands the save to the first OnSaveRecipe among the visible fragments, searched parents
        // before children. If none implements it, the save is dropped.
        visibleFragments(supportFragmentManager).filterIsInstance<OnSaveRecipe>().firstOrNull()
                ?.onSaveRecipe(name, description, rating, saveAsCopy)
    }

    /**
     * Recurses into child managers. For a visible fragment A whose child manager shows B, the list
     * is [A, B]. Hidden fragments are skipped together with all their children.
     */
    private fun visibleFragments(manager: FragmentManager): List<Fragment> =
            manager.fragments.filter { it.isVisible }.flatMap { listOf(it) + visibleFragments(it.childFragmentManager) }

    override fun onChoseListener(agree: Boolean) {
        // Kept even when no callback is waiting, so a later sign-in can read it.
        privacyPolicyAgreed = agree
        onPrivacyPolicyChosen?.invoke(agree)
        onPrivacyPolicyChosen = null
    }
}
