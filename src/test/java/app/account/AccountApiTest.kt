package app.account

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import api.model.Response2
import api.request.RemoteDataSource
import app.crypto.codec.AppContextHolder
import app.di.android.AppComponent
import app.events2.AppContext
import app.config.model.PermissionConfig
import app.signing.request.RequestSigner
import com.google.gson.Gson
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The signed account/config API (RemoteDataSource over RequestSigner) against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class AccountApiTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.initialize(app)
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        server.start()
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(RemoteDataSource.BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun delayConfigIsReadAndAServerErrorBecomesAFailure() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"enable":"1","delayRank":[{"rank":"0","delay":"60"}]}}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        val api = RemoteDataSource()

        val ok = api.fetchDelayConfig()
        assertTrue(ok.isSuccess)
        assertEquals("60", ok.data!!.delayRanks!![0].delay)
        assertEquals("/config/delay", server.takeRequest().path)

        val failed = api.fetchDelayConfig()
        assertTrue(failed.isError)
    }

    @Test
    fun permissionConfigIsFetchedOnceTheDeviceInfoHasAnswered() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"permissionTimeoutInit":"7"}}"""))
        var answer: Response2<PermissionConfig>? = null
        val call = thread { answer = runBlocking { RemoteDataSource().loadPermissionConfigWithFallback() } }
        while (call.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        assertEquals("7", answer!!.data!!.permissionTimeoutInit)
        assertEquals("/config/permission", server.takeRequest().path)
    }

    @Test
    fun signatureIgnoresOrderAndEmptyValuesButNotAChangedValue() {
        val signer = RequestSigner.instance
        val base = signer.md5Signature(mutableListOf("b" to "2", "a" to "1", "c" to ""))
        assertEquals(base, signer.md5Signature(mutableListOf("a" to "1", "b" to "2")))
        assertNotEquals(base, signer.md5Signature(mutableListOf("a" to "1", "b" to "3")))
    }
}
