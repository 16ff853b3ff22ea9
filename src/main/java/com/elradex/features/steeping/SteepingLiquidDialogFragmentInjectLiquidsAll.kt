/*
 * Search lambda for resolveInstance that returns every bean definition the Koin registry holds for
 * the given LiquidsDao class.
 */
package com.elradex.features.steeping

import com.elradex.database.LiquidsDao
import org.koin.KoinContext
import org.koin.core.bean.BeanDefinition
import kotlin.reflect.KClass

class SteepingLiquidDialogFragmentInjectLiquidsAll(private val context: KoinContext, private val clazz: KClass<LiquidsDao>) : () -> List<BeanDefinition<*>> {
    override fun invoke(): List<BeanDefinition<*>> {
        return context.beanRegistry.searchAll(clazz)
    }
}
