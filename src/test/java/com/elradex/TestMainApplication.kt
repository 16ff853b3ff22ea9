/*
 * Subclasses the real application only to hook into Robolectric's per-test lifecycle, and it
 * clears shared EventBus state once each test ends.
 */
package com.elradex

import org.greenrobot.eventbus.EventBus
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * The application under test (robolectric.properties). A process starts the app once, but
 * Robolectric starts it again for every test in one JVM: the default EventBus, a static, would
 * keep the last test's screens as subscribers, so it is dropped after each test and the next
 * start installs a fresh one.
 */
class TestMainApplication : MainApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    /**
     * Reflection reaches the private static field behind EventBus.getDefault(). set takes null as
     * its receiver because the field is static, and once the field is null, the next getDefault()
     * builds a new bus.
     */
    override fun afterTest(method: Method) {
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
