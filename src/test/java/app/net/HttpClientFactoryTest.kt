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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.GET

/** The app's HTTP client factory against a loopback stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HttpClientFactoryTest {
    interface ConfigApi {
        @GET("config")
        fun config(): Deferred<Response2<Map<String, String>>>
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
    fun bodyWithoutTheEncryptedFieldStaysAsItIs() {
        val body = """{"code":200,"data":{"a":1}}"""
        assertEquals(body, HttpClientFactory.normalizeJsonBody(body))
    }
}
