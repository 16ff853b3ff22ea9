/*
 * A single-method contract that the edit screen casts its hosted fragment to.
 */
package com.elradex.activity

/**
 * A screen that edits a saved recipe and stores it on save.
 */
interface RecipeEditor {
    fun save()
}
