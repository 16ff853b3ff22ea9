/*
 * Wraps each module initializer in a Koin applicationContext, yielding one function per feature
 * that produces its Context, and collects all eight functions in a single list.
 */
@file:JvmName("AppModulesKt")

package com.elradex.di

import org.koin.dsl.context.Context
import org.koin.dsl.module.applicationContext

val myModule: () -> Context = applicationContext(MyModuleInit)
val materialModule: () -> Context = applicationContext(MaterialModuleInit)
val coilModule: () -> Context = applicationContext(CoilModuleInit)
val liquidModule: () -> Context = applicationContext(LiquidModuleInit)
val flavorModule: () -> Context = applicationContext(FlavorModuleInit)
val steeping: () -> Context = applicationContext(SteepingInit)
val serviceModule: () -> Context = applicationContext(ServiceModuleInit)
val photosModule: () -> Context = applicationContext(PhotosModuleInit)
/**
 * A new module function is part of appModules only if it is also added to this list.
 */
val appModules: List<() -> Context> = listOf(myModule, materialModule, coilModule, liquidModule, flavorModule, steeping, serviceModule, photosModule)
