/*
 * Hosts one editor fragment in R.id.container and relays two things to it: the menu's save action
 * and a save dialog's OnSaveRecipe call. It stays registered on EventBus from onCreate to
 * onDestroy. It finishes when a coil or liquid refresh event arrives, which is how it learns that
 * the editor has stored the recipe.
 */
package com.elradex.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import com.elradex.R
import com.elradex.events.EventRefreshCoils
import com.elradex.events.EventRefreshRecipes
import com.elradex.fragments.OnSaveRecipe
import com.elradex.fragments.coil.CoilFragment
import com.elradex.fragments.liquid.LiquidFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Edits a saved recipe (extras isCoil and recipeName; the recipe itself comes through
 * TransactionHolder) in its editor screen; "save" asks the editor to store it, and the screen
 * closes once it is stored. An editor's save dialog reaches the editor through OnSaveRecipe.
 */
class EditRecipeActivity : BaseLocalActivity(), OnSaveRecipe {

    private lateinit var editor: RecipeEditor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_recipe)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra(RECIPE_NAME)
        // After a configuration change the fragment manager already holds the restored editor, so
        // a new one is created and added only on first launch.
        val fragment = supportFragmentManager.findFragmentById(R.id.container) ?: createEditor().also {
            supportFragmentManager.beginTransaction().add(R.id.container, it).commit()
        }
        // The cast fails unless the fragment implements RecipeEditor, so CoilFragment and
        // LiquidFragment must both implement it.
        editor = fragment as RecipeEditor
        EventBus.getDefault().register(this)
    }

    /** The editor of the recipe's kind. */
    private fun createEditor(): Fragment = when {
        // Without the extra, or with it false, the screen edits a liquid.
        intent.getBooleanExtra(IS_COIL, false) -> CoilFragment()
        else -> LiquidFragment()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_edit_recipe, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_save_recipe -> { editor.save(); true }
        android.R.id.home -> { finish(); true }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * An editor that does not implement OnSaveRecipe ignores the dialog's result without any
     * error.
     */
    override fun onSaveRecipe(name: String, description: String, rating: Int, saveAsCopy: Boolean) {
        (editor as? OnSaveRecipe)?.onSaveRecipe(name, description, rating, saveAsCopy)
    }

    /**
     * Any EventRefreshCoils posted while this screen lives closes it, even one that its own save
     * did not cause.
     */
    @Subscribe
    fun onCoilSaved(event: EventRefreshCoils) = finish()

    @Subscribe
    fun onLiquidSaved(event: EventRefreshRecipes) = finish()

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        const val IS_COIL = "isCoil"
        const val RECIPE_NAME = "recipeName"
    }
}
