/*
 * Declares three Koin modules of singleton beans, each built by its lambda on first request; get()
 * resolves constructor arguments from the container's other definitions.
 */
package com.elradex.di

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.elradex.CSVUtils
import com.elradex.ConfigProvider
import com.elradex.features.steeping.SteepingNotificationManager
import com.elradex.features.steeping.SteepingViewModel
import com.elradex.utils.WireGenerator
import org.koin.dsl.module.applicationContext

val myModule = applicationContext {
    bean { Gson() }
    // Opens the named preferences file in private mode, limiting access to this app.
    bean<SharedPreferences> { get<Context>().getSharedPreferences("shared_prefs", Context.MODE_PRIVATE) }
    bean { ConfigProvider(get<Context>())  }
    bean { WireGenerator(get<ConfigProvider>()) }
    bean { Gson() }
    bean { CSVUtils(get<Context>()) }
}

val serviceModule = applicationContext {
    bean { SteepingNotificationManager() }
}

val steeping = applicationContext {
    bean { SteepingNotificationManager() }
    // The untyped get() infers its type from the second constructor parameter.
    bean { SteepingViewModel(get<Gson>(), get(), get<SteepingNotificationManager>()) }
}
