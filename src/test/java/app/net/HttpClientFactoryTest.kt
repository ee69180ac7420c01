package app.net

import androidx.test.core.app.ApplicationProvider
import api.model.Response2
import app.crypto.codec.AppContextHolder
import app.net.http.HttpClientFactory
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.GET
import app.network.retrofit.RetrofitProvider
import logging.http.HttpLogInterceptor
import logging.http.LogLevel
import okhttp3.OkHttpClient
import okhttp3.Request
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import app.core.lib.base.data.http.HttpClientFactory as ServiceClientFactory

/** The app's HTTP client factory against a loopback stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {
    interface ConfigApi {
        @GET("config")
        fun config(): Deferred<Response2<Map<String, String>>>

        @GET("config")
        fun configOnce(): Single<Response2<Map<String, String>>>
    }

    private val server = MockWebServer()

    @Before
    fun setUp() {
        AppContextHolder.initialize(ApplicationProvider.getApplicationContext())
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun serviceCallsTheServerWithTheAppHeaderAndReadsTheEnvelope() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"city":"Hangzhou"}}"""))
        val api = HttpClientFactory.createApi(server.url("/").toString(), ConfigApi::class.java)

        val response = api.config().await()

        assertTrue(response.isSuccess)
        assertEquals("ok", response.message)
        assertEquals("Hangzhou", response.data!!["city"])
        val request = server.takeRequest()
        assertEquals("/config", request.path)
        assertEquals("TextDecoder#74" + android.os.Build.VERSION.SDK_INT + ";", request.getHeader("TextDecoder#214"))
    }

    @Test
    fun serverErrorFailsTheCallAndErrorCodesAreNotSuccess() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse().setBody("""{"code":412,"msg":"refused"}"""))
        val api = HttpClientFactory.createApi(server.url("/").toString(), ConfigApi::class.java)

        val failed = runCatching { api.config().await() }.exceptionOrNull()
        assertTrue(failed is HttpException)

        val refused = api.config().await()
        assertTrue(refused.isError)
        assertFalse(refused.isSuccess)
        assertEquals("refused", refused.message)
    }

    @Test
    fun clientsBuiltWithOtherSettingsShareTheOneCacheOfTheirFolder() {
        ServiceClientFactory.init(ApplicationProvider.getApplicationContext())
        assertSame(ServiceClientFactory.getClient(true, false).cache, ServiceClientFactory.getClient(false, true).cache)
        assertSame(HttpClientFactory.getClient(true, false).cache, HttpClientFactory.createClient().cache)
    }

    @Test
    fun bodyWithoutTheEncryptedFieldStaysAsItIs() {
        val body = """{"code":200,"data":{"a":1}}"""
        assertEquals(body, HttpClientFactory.normalizeJsonBody(body))
    }

    @Test
    fun retrofitProviderServiceSendsTheAppHeaderAndTakesTheCallersSettings() {
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","data":{"city":"Suzhou"}}"""))
        var configured = false
        val api = RetrofitProvider.createService(server.url("/").toString(), ConfigApi::class.java) { builder ->
            builder!!.callTimeout(5, TimeUnit.SECONDS)
            configured = true
        }

        val response = api.configOnce().blockingGet()

        assertTrue(configured)
        assertEquals("Suzhou", response.data!!["city"])
        val request = server.takeRequest()
        assertEquals("StringDecoder#218" + android.os.Build.VERSION.SDK_INT + ";", request.getHeader("StringDecoder#243"))
    }

    @Test
    fun httpLogInterceptorAddsItsHeadersAndLogsRequestAndResponseUnderTheirTags() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("gone"))
        val lines = mutableListOf<String>()
        val interceptor = HttpLogInterceptor.Builder().setEnabled(true).setLogger(LogLevel.HEADERS).setType(4)
            .setTag("req").setFallbackTag("resp").addHeader("X-App", "weather")
            .setLogSink { type, tag, message -> lines.add("$type $tag $message") }.build()
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()

        client.newCall(Request.Builder().url(server.url("/city?id=7")).build()).execute().close()

        assertEquals("weather", server.takeRequest().getHeader("X-App"))
        assertTrue(lines[0], lines[0].startsWith("4 req GET " + server.url("/city?id=7")) && lines[0].contains("X-App: weather"))
        assertTrue(lines[1], lines[1].startsWith("4 resp 404 failed "))
        assertEquals(2, lines.size)
    }
}
