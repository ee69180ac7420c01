/*
 * Starts the stats SdkManager with no host settings and checks NoticeBannerManager's defaults. The
 * orientation is 0 under the land qualifier and 1 without it. The banner is a TextView showing the
 * app's notice string, and the hint and brand text are empty. openLink starts nothing for an empty
 * link and a view intent for a URL.
 */
package app.config

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.config.parse.NoticeBannerManager
import app.stats.SdkManager
import com.ljs.qsztq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notice banner and host settings that the ad screens read, with no host settings given. */
@RunWith(RobolectricTestRunner::class)
class NoticeBannerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * The land qualifier runs this test in landscape, which the orientation of 0 below reflects.
     */
    @Test
    @Config(qualifiers = "land")
    fun adScreenInLandscapeGetsTheBannerAndKeepsItsOwnServers() {
        // applicationOnCreate runs in each test before the manager is read.
        SdkManager.sharedInstance().applicationOnCreate(app)
        val banner = NoticeBannerManager.getInstance()

        assertEquals(0, banner.orientation)
        val view = banner.createBannerView(app, false) as TextView
        assertEquals(app.getString(R.string.g3_notice_banner), view.text.toString())
        assertEquals("", banner.hint)
        assertEquals("", banner.brandText)
    }

    @Test
    fun portraitAndTheNoticeLink() {
        SdkManager.sharedInstance().applicationOnCreate(app)
        assertEquals(1, NoticeBannerManager.getInstance().orientation)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        NoticeBannerManager.openLink(activity, "")
        assertNull(shadowOf(activity).nextStartedActivity)
        NoticeBannerManager.openLink(activity, "https://notice.invalid/terms")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://notice.invalid/terms", started.dataString)
    }
}
