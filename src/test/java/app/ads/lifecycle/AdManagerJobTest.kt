package app.ads.lifecycle

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import app.cache.hub.ChannelHub
import app.cache.hub.ChannelHubImpl
import app.filter.RequestConfig
import app.lifecycle.events.ChannelListener
import com.app.init.module.AppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A page joins an ad channel through the channel hub, whose delegate (installed by the startup module) has the
 * lifecycle-safe [AdManager] ask the task layer for the place: its answer reaches the page once it is resumed.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerJobTest {

    @After
    fun restoreHub() = ChannelHub.instance.replaceDelegate(ChannelHubImpl())

    @Test
    fun aPageJoiningAnAdChannelHearsThePlacesAnswerOnlyOnceResumed() {
        AppInitializer().onForegroundChanged(ApplicationProvider.getApplicationContext<Application>(), true)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).create().start()
        val heard = mutableListOf<String>()
        ChannelHub.instance.announceJoin(page.get(), "splash-gate", object : ChannelListener {
            override fun onLoaded(config: RequestConfig) { heard += "loaded" }
            override fun onError(config: RequestConfig) { heard += "error " + config.key }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), heard)

        page.resume()
        shadowOf(Looper.getMainLooper()).idle()
        // no ad configuration is loaded: the task layer knows no such place
        assertEquals(listOf("error splash-gate"), heard)
    }
}
