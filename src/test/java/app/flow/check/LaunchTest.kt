package app.flow.check

import android.animation.ValueAnimator
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.cache.hub.ChannelHub
import app.cache.hub.ChannelHubImpl
import app.crypto.codec.FragmentNavigator
import app.storage.SettingsStore
import app.ui.page.MainPageFragment
import app.ui.progress.ProgressFragment
import com.app.page.PageActivity
import com.daldavel.SplashActivity
import com.welrovan.page.main.MainActivity
import app.loading.anim.LoadingViewModel
import app.splash.ui.SplashFragment
import com.ljs.qsztq.App
import com.ljs.qsztq.HostAnswers
import com.ljs.qsztq.R
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start checks that ProgressFragment runs through LoadingViewModel, with the welcome agreement on a first start. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // the app theme on the application context, whose accent colour the agreement's links take (without it they
        // take a hidden fallback colour, ByteStringDecoder#133, where the start command's dialog stops)
        app.setTheme(R.style.AppTheme)
        // animations end at once, as with the developer option "animator duration scale: off"
        ValueAnimator.setDurationScale(0f)
        // the app's own start, with the host's answers for its process lookup: it sets up its DI component, the route
        // tables and the default initializer, then stops at hidden strings (the start command prints where)
        HostAnswers.runningAs(app, app.packageName)
        val started = App()
        runCatching { started.attachBaseContext(app.baseContext) }
        runCatching { started.onCreate() }
        SettingsStore.instance.setInstallTime(0)
    }

    private var result: Result<Boolean>? = null

    /** ProgressFragment's part of the launch: LoadingViewModel runs the start checks over the fragment. */
    private fun runChecks(): Pair<FragmentActivity, Fragment> {
        // a page of the app, with the app's theme (as the launcher activity has it from the manifest)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val model = LoadingViewModel()
        activity.lifecycleScope.launch { result = model.runChecks(host) }
        for (s in 1..30) if (host.childFragmentManager.findFragmentByTag(TaskSource.TAG) == null && result == null) idle(1)
        return activity to host
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun welcome(host: Fragment) = host.childFragmentManager.findFragmentByTag(TaskSource.TAG) as DialogFragment? ?: error("no welcome dialog; checks: $result")

    @Test
    fun firstStartRunsTheChecksUpToTheAgreementAndWaitsForTheUser() {
        val (activity, host) = runChecks()
        // first start: the checks stop at the welcome dialog until the user answers
        assertTrue(welcome(host).dialog!!.isShowing)
        idle(5)
        assertNull(result)
        assertTrue(!activity.isFinishing)
    }

    /**
     * The launcher's job: MainActivity shows ProgressFragment with the page that the router holds under its hidden
     * key, runs the checks up to the agreement and, once the user agrees, hands on to the splash page, which opens
     * the main page.
     */
    @Test
    fun launcherRunsTheChecksAndHandsOnToTheSplashAndMainPages() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val progress = activity.supportFragmentManager.findFragmentById(android.R.id.content) as ProgressFragment
        assertTrue(progress.childFragmentManager.findFragmentById(R.id.anp) is MainPageFragment)
        for (s in 1..30) if (progress.childFragmentManager.findFragmentByTag(TaskSource.TAG) == null) idle(1)
        welcome(progress).dialog!!.findViewById<View>(R.id.start_button)!!.performClick()
        val splashIntent = nextStarted()
        assertEquals(SplashActivity::class.java.name, splashIntent?.component?.className)
        assertTrue(activity.isFinishing)
        // the splash page, opened with no launch action, routes on to the main page and closes
        val splash = Robolectric.buildActivity(SplashActivity::class.java, splashIntent).setup().get()
        assertEquals(PageActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(splash.isFinishing)
    }

    private fun nextStarted(): Intent? {
        var next: Intent? = null
        for (i in 1..300) if (next == null) {
            Thread.sleep(10) // ARouter completes the card on its own thread
            idle(1)
            next = shadowOf(app).nextStartedActivity
        }
        return next
    }

    @Test
    fun declinedAgreementStopsTheChecks() {
        val (_, host) = runChecks()
        welcome(host).dialog!!.findViewById<View>(R.id.dismiss_button)!!.performClick()
        idle(5)
        assertEquals(0L, SettingsStore.instance.getInstallTime())
        assertTrue(result!!.isFailure)
    }

    /** The last step's two ads: places that fail to load let the start go on at once, not at the step's timeout. */
    @Test
    fun adGateGoesOnWhenItsAdsFail() {
        // the startup module's channel hub, as in the app (no ad configuration is loaded: each place answers an error)
        com.app.init.module.AppInitializer().onForegroundChanged(app, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var gate: Result<Boolean>? = null
        activity.lifecycleScope.launch { gate = TimedAdGate(true, 0L, activity).check() }
        idle(1)
        ChannelHub.instance.replaceDelegate(ChannelHubImpl())
        assertEquals(Result.success(true), gate)
    }

    /** The splash ad page, when no session state comes within five seconds: it reports -3 and takes itself away. */
    @Test
    fun splashClosesAtItsTimeout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val codes = mutableListOf<Int>()
        SplashFragment.newInstance().showAdIn(activity.supportFragmentManager).subscribe { codes.add(it) }
        idle(6)
        assertEquals(listOf(-3), codes)
        assertNull(activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }

    /** The launcher's fragment helper: a page it shows with enter and exit animations enters with its animation. */
    @Test
    fun navigatorShowsAPageWithItsAnimations() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = AnimatedPage()
        FragmentNavigator.showOrReplace(activity.supportFragmentManager, page, android.R.id.content, "", android.R.anim.fade_in, android.R.anim.fade_out)
        idle(1)
        assertEquals(android.R.anim.fade_in, page.entered)
    }

    class AnimatedPage : Fragment() {
        var entered = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?) = View(inflater.context)
        override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
            if (enter) entered = nextAnim
            return null
        }
    }
}
