/*
 * Runs the stats bridge against a MockWebServer. An event sent before init is held in the config
 * cache's session map, init reports readiness through its callback, and a real-time upload goes
 * out as a gzip-compressed POST carrying the common parameters set before it. The server URL is
 * stored in prefs as the stats address before any bridge call, so the upload reaches this machine.
 */
package analytics.report

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.sdk.core.stats.thread.ConfigCache
import app.text.codec.crypto.impl.StringDecoder
import app.util2.PrefsUtil
import com.talmetec.bridge.AnalyticsBridge
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** The stats plug-in: events wait until setup, common parameters ride along, real-time events go to the stats server. */
@RunWith(RobolectricTestRunner::class)
class StatsReporterTest {
    @Test
    fun bridgeSetsUpTheReporterAndSendsRealTimeEventsGzipped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Prefs must be open before the address is written into them.
        PrefsUtil.init4(app)
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{}"))
        server.start()
        // the stats address is a setting: point it at this machine
        PrefsUtil.putString2(StringDecoder.decode(byteArrayOf(), 144), server.url("/stats").toString())

        val bridge = AnalyticsBridge()
        bridge.event(app, "early", hashMapOf("k" to "v"))
        assertEquals(1, ConfigCache.getInstance().sessionMap.size) // waits for setup
        var ready = false
        // The callback is set before init, so init's readiness report reaches it.
        bridge.setDNAnalyticsInitCallBack { ready = true }
        bridge.init(app)
        assertTrue(ready)

        bridge.trackCommonParameter(mapOf("city" to "Hangzhou"))
        bridge.realTimeUpload("open", hashMapOf("from" to "test"))

        // Waits up to ten seconds for the upload; a null result means nothing arrived.
        val request = server.takeRequest(10, TimeUnit.SECONDS)
        assertNotNull(request)
        assertEquals("POST", request!!.method)
        // The body is decompressed before searching, so the checks see plain JSON holding the
        // common parameter, the quoted event name and its value.
        val body = GZIPInputStream(request.body.inputStream()).readBytes().toString(Charsets.UTF_8)
        assertTrue(body, body.contains("Hangzhou") && body.contains("\"open\"") && body.contains("test"))
        server.shutdown()
    }
}
