package app.deeplink

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di.android.AppComponent
import app.events2.AppContext
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web page's link filter: a deep link opens the app that takes it; else, or when bad, the uri goes back to the page. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLauncherTest {
    @Test
    fun deepLinkOpensItsAppElseTheUriGoesBackToThePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        val handedBack = mutableListOf<Uri>()
        val launcher = DeepLinkLauncher { handedBack.add(it) }

        assertEquals(DeepLinkLauncher.STATUS_OK, launcher.openDeepLink("weather://city/hangzhou", app))
        assertEquals(Uri.parse("weather://city/hangzhou"), shadowOf(app).nextStartedActivity.data)
        assertTrue(handedBack.isEmpty())

        shadowOf(app).checkActivities(true) // no installed app takes the link
        assertEquals(DeepLinkLauncher.STATUS_ERROR, launcher.openDeepLink("weather://nowhere", app))
        assertEquals(listOf(Uri.parse("weather://nowhere")), handedBack)
        assertEquals(DeepLinkLauncher.STATUS_INVALID, launcher.openDeepLink(""))
    }
}
