/*
 * Checks two routes into the analytics bridge. Each test places a dynamic proxy in
 * ServiceLocator.analytics that records sendEvent calls. AnalyticsManager.event wraps a label as a
 * one-entry map under the event name, and LifecycleServiceImpl.init sends a start event. Teardown
 * clears the locator so a proxy never reaches later tests.
 */
package app.analytics

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.ads.callback.AnalyticsBridge
import app.analytics.dispatch.AnalyticsManager
import analytics.api.LifecycleServiceImpl
import com.tencent.mmkv.MMKV
import app.sdk.core.common.locator.ServiceLocator
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An analytics event with a label reaches the analytics bridge as a key behaviour. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsManagerTest {
    @After
    fun tearDown() {
        ServiceLocator.analytics = null
    }

    @Test
    fun labelledEventGoesToTheBridge() {
        val sent = mutableListOf<String>()
        // The handler records only sendEvent, as event name and data, and returns null for every
        // method.
        ServiceLocator.analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsBridge::class.java)) { _, m, args ->
            if (m.name == "sendEvent") sent.add("${args[0]}=${args[1]}")
            null
        } as AnalyticsBridge
        val app = ApplicationProvider.getApplicationContext<Application>()

        AnalyticsManager.getInstance().event(app, "level", "3")
        // "level" with label "3" arrives as level={level=3}: the label is keyed by the event's own
        // name.
        assertTrue(sent.toString(), sent.contains("level={level=3}"))
    }

    @Test
    fun lifecycleServiceInitReportsTheStartThroughThePrefsStore() {
        val sent = mutableListOf<String>()
        ServiceLocator.analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsBridge::class.java)) { _, m, args ->
            if (m.name == "sendEvent") sent.add("${args[0]}")
            null
        } as AnalyticsBridge
        val app = ApplicationProvider.getApplicationContext<Application>()
        // init reports through the prefs store, so MMKV is opened first.
        MMKV.initialize(app)

        LifecycleServiceImpl().init(app)
        // Matches the sent event name against the expected prefixed key string exactly.
        assertTrue(sent.toString(), sent.contains("TextDecoder#165"))
    }
}
