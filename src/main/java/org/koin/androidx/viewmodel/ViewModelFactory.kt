/*
 * Single shared ViewModel factory: the caller sets viewModelParameters, then create consumes them
 * for exactly one instance through createInstance.
 */
package org.koin.androidx.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.viewmodel.ViewModelParameters
import org.koin.androidx.viewmodel.ext.koin.createInstance
import org.koin.standalone.KoinComponent

object ViewModelFactory : ViewModelProvider.Factory, KoinComponent {
    var viewModelParameters: ViewModelParameters? = null

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        val params = viewModelParameters
        // Clearing happens before the null check, so the parameters are reset whether or not
        // create fails.
        clear()
        checkNotNull(params) { "Can't getByClass ViewModel from ViewModelFactory with empty parameters" }
        return createInstance(params, modelClass)
    }

    private fun clear() {
        this.viewModelParameters = null
    }
}
