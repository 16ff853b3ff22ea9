/*
 * The callback that receives the values a user enters to save a recipe.
 */
package com.elradex.fragments

/**
 * Saves the recipe on screen under the given name.
 */
interface OnSaveRecipe {
    fun onSaveRecipe(name: String, description: String, rating: Int, saveAsCopy: Boolean)
}
