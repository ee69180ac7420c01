package app.cache.util

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.account.sync.AccountRepository
import app.crypto.codec.AppContextHolder
import app.di.android.AppComponent
import app.events2.AppContext
import com.google.gson.Gson
import app.identity.impl.DeviceInfoProvider
import api.request.RemoteDataSource
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString.Companion.decodeBase64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/** SdkManager's start as the app's start hook calls it: the signed account/config sync against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class SdkManagerTest {
    private val server = MockWebServer()
    @Volatile
    private var bundleForm: String? = null

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContextHolder.initialize(app)
        // what the app's AppInitializer hands over before SdkManager starts
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        // (unless an app start earlier in this JVM did: LaunchTest's)
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        // the host has no Room invalidation service to bind (library manifests are not merged)
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "androidx.room.MultiInstanceInvalidationService"))
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                return when (request.path) {
                    "/config/bundle" -> MockResponse().also { bundleForm = request.body.readUtf8() }.setBody("""{"code":200,"msg":"ok","data":{"params":{"mode":"2"}}}""")
                    else -> MockResponse().setBody("""{"code":200,"msg":"ok","data":{}}""")
                }
            }
        }
        server.start()
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty(RemoteDataSource.BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun initFetchesTheSignedConfigBundleIntoTheAccountRepository() {
        SdkManager.init(ApplicationProvider.getApplicationContext(), DeviceInfoProvider(), "test")
        assertTrue(SdkManager.isInitialized())

        val repository = AccountRepository.getInstance()
        val deadline = System.currentTimeMillis() + 10_000
        while (repository.user == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertEquals(mapOf("mode" to "2"), repository.user!!.params)

        // the form carries the signed parameter string (base64url): the common params, the signature appended
        val param = URLDecoder.decode(bundleForm!!.substringAfter("params="), "UTF-8")
        val signed = param.decodeBase64()!!.utf8()
        assertTrue(signed, signed.contains(SdkManager.getAppInfo().channel))
    }
}
