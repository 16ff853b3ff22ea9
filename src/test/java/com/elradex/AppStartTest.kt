package com.elradex

import android.app.NotificationManager
import android.content.SharedPreferences
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.cloud.FirebaseFlavorLayer
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.cloud.FirebaseSteepingLayer
import com.elradex.database.CoilsDao
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.MaterialsDao
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingViewModel
import com.elradex.fragments.coil.CoilViewModel
import com.elradex.fragments.lobby.CoilLobbyViewModel
import com.elradex.fragments.lobby.FlavorLobbyViewModel
import com.elradex.fragments.lobby.LiquidLobbyViewModel
import com.elradex.fragments.lobby.SteepingLobbyViewModel
import com.elradex.fragments.viewModels.LiquidViewModel
import com.elradex.utils.WireGenerator
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.bean.BeanDefinition
import org.koin.dsl.context.emptyParameters
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsWithChannelsAndBothInjectors() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(5, channels.size)
        assertTrue("steeping_liquid_channel" in channels)

        val koin = StandAloneContext.koinContext
        assertSame(app.applicationComponent.sharedPreferences, koin.get<SharedPreferences>())

        val definitions: List<BeanDefinition<*>> = ArrayList(koin.beanRegistry.definitions)
        val declared = definitions.map { it.clazz }
        assertTrue(declared.containsAll(listOf(Gson::class, SharedPreferences::class, ConfigProvider::class, WireGenerator::class,
                CSVUtils::class, MaterialsDao::class, CoilsDao::class, LiquidsDao::class, FlavorsDao::class, SteepingDao::class,
                FirebaseCoilLayer::class, FirebaseLiquidLayer::class, FirebaseFlavorLayer::class, FirebaseSteepingLayer::class,
                CoilViewModel::class, CoilLobbyViewModel::class, LiquidViewModel::class, LiquidLobbyViewModel::class,
                FlavorLobbyViewModel::class, SteepingLobbyViewModel::class, SteepingViewModel::class)))
        for (definition in definitions) {
            val bean: Any = koin.resolveInstance(definition.clazz, emptyParameters()) { listOf(definition) }
            assertTrue("$definition gave $bean", definition.clazz.isInstance(bean))
        }
    }
}
