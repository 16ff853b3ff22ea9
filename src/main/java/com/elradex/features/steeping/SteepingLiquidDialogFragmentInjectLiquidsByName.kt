/*
 * Search lambda for resolveInstance that returns only the LiquidsDao bean definitions registered
 * under the given name.
 */
package com.elradex.features.steeping

import com.elradex.database.LiquidsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition

class SteepingLiquidDialogFragmentInjectLiquidsByName(private val context: KoinContext, private val name: String) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return context.beanRegistry.searchByName(name, LiquidsDao::class)
    }
}
