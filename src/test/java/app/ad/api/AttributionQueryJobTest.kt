/*
 * Loads the user's attribution through UserSessionStore against a MockWebServer whose URL reaches
 * ApiServiceProvider through a system property. Setup installs the AppContext component and opens
 * MMKV and the HTTP client factory before starting the server. Teardown clears the property, stops
 * the server and resets AppContext's component by reflection. The load runs on its own thread
 * while the test keeps idling the main looper, so any of the load's work posted there can run.
 */
package app.ad.api

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ad.api.model.AdResponse
import app.core.lib.base.data.http.HttpClientFactory
import app.di.android.AppComponent
import app.events2.AppContext
import app.user.session.UserSessionStore
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture

/** The user's attribution (channel, plan ...) asked of the attribution service, here a loopback server. */
@RunWith(RobolectricTestRunner::class)
class AttributionQueryJobTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        MMKV.initialize(app)
        HttpClientFactory.init(app)
        server.start()
        // Set after start, because the URL is known only once the server is bound.
        System.setProperty(ApiServiceProvider.BASE_URL_SETTING, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(ApiServiceProvider.BASE_URL_SETTING)
        server.shutdown()
        // AppContext keeps the first component it is given: the next test's app gives its own
        AppContext::class.java.getDeclaredField("activityTracker").apply { isAccessible = true }.set(AppContext, null)
    }

    @Test
    fun theUserIsLoadedWithTheAttributionTheServiceGives() {
        // The reply carries channel "store-7" and planid "p9", and the assertions check that both
        // reach the user.
        server.enqueue(MockResponse().setBody("""{"info":{"result":"1","channel":"store-7","planid":"p9"}}"""))
        val user = CompletableFuture<AdResponse?>()
        // runBlocking runs on a separate thread so the test thread is free to pump the main
        // looper; its result completes the future.
        Thread { user.complete(runBlocking { UserSessionStore.loadUser() }) }.start()
        // Polls for up to ten seconds, idling the main looper every 5 ms; if it times out,
        // getNow(null) gives null and the first assertion fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!user.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("store-7", user.getNow(null)?.info?.channel)
        // The user read back through userData() also carries the plan id, so loadUser kept what it
        // returned.
        assertEquals("p9", UserSessionStore.userData().value?.info?.planId)
        // encodedPath compares only the path, without any query the client may add.
        assertEquals("/tkio/attributionquery", server.takeRequest().requestUrl!!.encodedPath)
    }
}
