/*
 * Sends a task-config request through SignedConfigClient to a MockWebServer and checks the parsed
 * ad config. It decodes the request form, recomputes its signature, and checks how sign treats
 * order and empty values. It then makes the call fail and expects the reply kept in MMKV.
 * Responses are served in the order they were queued, so the first call gets the JSON body and the
 * second the 500.
 */
package app.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import api.request.RemoteDataSource
import app.config.remote.signed.SignedConfigClient
import app.crypto.codec.AppContextHolder
import app.di.android.AppComponent
import app.events2.AppContext
import com.google.gson.Gson
import app.shortcut.service.TaskConfig
import app.storage2.MmkvStore
import app.util2.Base64Helper
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URLDecoder

/** The signed task-config client against a loopback stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignedConfigClientTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(RemoteDataSource.BASE_URL_PROPERTY)
    }

    @Test
    fun taskConfigIsAskedWithASignedRequestAndAFailedCallFallsBackToTheKeptReply() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        AppContextHolder.initialize(app)
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        server.start()
        System.setProperty(RemoteDataSource.BASE_URL_PROPERTY, server.url("/").toString())
        // launch_max and slot1 come back as adConfig's launchMax and slot1.
        server.enqueue(MockResponse().setBody("""{"code":200,"msg":"ok","ad":{"launch_max":3,"slot1":"splash"}}"""))

        val reply = SignedConfigClient.requestConfig(TaskConfig("widget"), false)!!

        assertEquals(3, reply.adConfig!!.launchMax)
        assertEquals("splash", reply.adConfig!!.slot1)
        val request = server.takeRequest()
        assertEquals("/config/task", request.path)
        // The body is a form with params=; it is URL-decoded, then Base64Helper turns it into the
        // JSON parameter object.
        val form = URLDecoder.decode(request.body.readUtf8().substringAfter("params="), "UTF-8")
        val params = JSONObject(Base64Helper.decode(form))
        assertEquals("widget", params.getString("StringDecoder#27"))
        val signed = hashMapOf<String, String>()
        // Every field except the signature field goes into signed, so the recomputed signature has
        // to cover all the other request params.
        for (key in params.keys()) if (key != "StringCipher#116") signed[key] = params.getString(key)
        assertEquals(SignedConfigClient.sign(signed), params.getString("StringCipher#116"))
        // the signature: the order of the map and empty values do not count, a changed value does
        assertEquals(SignedConfigClient.sign(hashMapOf("b" to "2", "a" to "1")), SignedConfigClient.sign(hashMapOf("a" to "1", "b" to "2", "c" to "")))
        assertNotEquals(SignedConfigClient.sign(hashMapOf("a" to "1")), SignedConfigClient.sign(hashMapOf("a" to "2")))

        // a failed call falls back to the reply kept in the store
        MmkvStore.mmkv.encode("StringDecoder#254", """{"code":200,"msg":"kept"}""")
        // The 500 reply fails the call, and requestConfig returns the reply encoded in the store
        // just before, whose msg is kept.
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("kept", SignedConfigClient.requestConfig(TaskConfig("widget"), false)!!.msg)
    }
}
