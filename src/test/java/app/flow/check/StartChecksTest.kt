/*
 * Runs the launch permission step and the location permission request in Robolectric. setUp gives
 * AppContext a component that returns the test application and a new Gson, and starts MMKV before
 * any page is built. Every page comes from activity(), which keeps its controller so tearDown can
 * destroy it. The first test advances the main looper's clock until the step returns. The second
 * asks for location twice: once with no permission held, then again after both are granted.
 */
package app.flow.check

import android.Manifest
import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.di.android.AppComponent
import app.events2.AppContext
import app.livedata.ResultCallback
import app.permission.PermissionHelper
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The start's permission step as LoadingViewModel runs it, and the permission request it rests on. */
@RunWith(RobolectricTestRunner::class)
class StartChecksTest {
    private lateinit var app: Application
    /**
     * Holds the controller of each page that activity() built, so tearDown can pause, stop and
     * destroy every one of them.
     */
    private val started = mutableListOf<ActivityController<FragmentActivity>>()

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        MMKV.initialize(app)
    }

    @After
    fun tearDown() {
        // the launch gate and the account store are process-wide: let go of this test's pages
        started.forEach { it.pause().stop().destroy() }
    }

    private fun activity() = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { started.add(it) }.get()

    @Test
    fun permissionStepPassesTheLaunchGateAndAsksNothingWithoutAPermissionConfig() {
        val activity = activity()
        var result: Result<Boolean>? = null
        // result is set only when check returns, so it stays null until the looper time below lets
        // the launch gate pass.
        activity.lifecycleScope.launch { result = ActivityPermissionCheck(activity).check() }
        // the launch gate waits (3 s on a network) before it lets the step go on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(Result.success(true), result)
        // No activity was started, which shows the step asked for nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun permissionRequestAsksOnlyForWhatIsNotHeld() {
        val answers = mutableListOf<Boolean>()
        val first = activity()
        PermissionHelper.requestForActivity(first, ResultCallback { answers.add(it) })
        // assertArrayEquals checks order too: coarse location first, then fine, and nothing else.
        assertArrayEquals(
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(first).lastRequestedPermission.requestedPermissions
        )
        // The callback waits for the system's answer, which never comes in this test, so it has
        // not fired.
        assertEquals(emptyList<Boolean>(), answers)

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val second = activity()
        PermissionHelper.requestForActivity(second, ResultCallback { answers.add(it) })
        // With both permissions held, the callback answers true during the call itself.
        assertEquals(listOf(true), answers)
        assertNull(shadowOf(second).lastRequestedPermission)
    }
}
