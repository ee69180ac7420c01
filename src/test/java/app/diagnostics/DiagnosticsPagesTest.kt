package app.diagnostics

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import api.model.Response2
import api.request.CacheGsonProvider
import app.account.sync.AccountRepository
import app.crypto.codec.AppContextHolder
import app.di.android.AppComponent
import app.cache.util.SdkManager
import app.diagnostics.info2.AdSource
import app.diagnostics.info2.AppInfoFragment
import app.diagnostics.info2.BaseFragment
import app.diagnostics.info2.RecyclerListFragment
import app.diagnostics.info2.SettingsFragment
import app.config.model.ConfigBundle
import app.events2.AppContext
import app.refresh.FeeInfo
import app.router.core.RouterCore
import app.util.strings.TextDecoder
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The diagnostics pages, shown as the dialogs they are over a host activity: each lists what it reads. */
@RunWith(RobolectricTestRunner::class)
class DiagnosticsPagesTest {
    private lateinit var app: Application
    private lateinit var host: AppCompatActivity
    private var userBefore: Any? = null

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppContextHolder.initialize(app)
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
        shadowOf(app).declareComponentUnbindable(ComponentName(app, "androidx.room.MultiInstanceInvalidationService"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        host = controller.setup().get()
        userBefore = users().value
    }

    @After
    fun tearDown() {
        users().value = userBefore // the account repository is one for the process: give the next test what it found
    }

    /** The account config as the sync leaves it (parsed with the sync's Gson) becomes the repository's current config. */
    private fun loadConfig() {
        val bundle = CacheGsonProvider().fromJson("""{"b":{"delay1":60,"text":"hello"},"wkControl":{"interval":600,
            "packages":["com.a","com.b"]},"winMsg":[{"msgType":"x"},{"msgType":"x"},{"msgType":"y"}]}""", ConfigBundle::class.java)
        users().value = Response2.success(bundle)
    }

    @Suppress("UNCHECKED_CAST")
    private fun users(): MutableLiveData<Any?> = AccountRepository::class.java.getDeclaredField("userLiveData")
        .apply { isAccessible = true }.get(AccountRepository.getInstance()) as MutableLiveData<Any?>

    private fun <T : RecyclerListFragment> showList(page: T): RecyclerListFragment.ItemAdapter {
        page.showAsObservable(host.supportFragmentManager, "diagnostics").subscribe()
        waitFor { page.isAdded && runCatching { page.adapter }.isSuccess && (0 until page.adapter.itemCount).all { page.adapter.getItem(it)!!.subtitle.isNotEmpty() } }
        return page.adapter as RecyclerListFragment.ItemAdapter
    }

    @Test
    fun configPageListsThePartsOfTheCurrentConfig() {
        loadConfig()
        val rows = showList(BaseFragment.newInstance())
        assertEquals(14, rows.itemCount)
        val messages = rows.getItem(6)!!.subtitle.toString() // the win messages counted by type
        assertTrue(messages, messages.contains("x" + TextDecoder.decode(byteArrayOf(), 186) + "2"))
        val work = rows.getItem(13)!!.subtitle.toString() // the background-work control
        assertTrue(work, work.contains("600") && work.contains("com.a, com.b"))
    }

    @Test
    fun settingsPageShowsTheConfigTextAndKeepsTheFeeSwitch() {
        loadConfig()
        FeeInfo.feeSelected = false
        val page = SettingsFragment.newInstance()
        val rows = showList(page)
        assertEquals("hello", rows.getItem(1)!!.subtitle.toString())
        page.binding14.feeCheckbox.performClick()
        assertTrue(FeeInfo.feeSelected)
    }

    /** Nothing in the app opens the hub: it is shown as its host would show it, and a pressed row opens its page. */
    @Test
    fun hubListsTheAppStateAndItsRowsOpenTheirPages() {
        loadConfig()
        RouterCore.init(app) // the app's start brings up the router and the activity tracker before any page shows
        SdkManager.registerLifecycle(app)
        val hub = AdSource()
        assertEquals(23, showRows(hub, 6).itemCount) // the bridge's version row stays empty with no bridge
        assertTrue(hub.adapter.getItem(6)!!.subtitle.toString().endsWith(android.os.Build.MODEL)) // the device row
        hub.recyclerView.measure(0, 0)
        hub.recyclerView.layout(0, 0, 1080, 1920)
        hub.recyclerView.findViewHolderForAdapterPosition(4)!!.itemView.performClick() // the version row
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.supportFragmentManager.fragments.filterIsInstance<AppInfoFragment>().single()
        assertEquals(app.packageName, showRows(page, 1).getItem(1)!!.subtitle.toString())
    }

    private fun showRows(page: RecyclerListFragment, row: Int): RecyclerListFragment.ItemAdapter {
        if (!page.isAdded) page.showAsObservable(host.supportFragmentManager, "diagnostics").subscribe()
        waitFor { page.isAdded && runCatching { page.adapter.getItem(row)!!.subtitle.isNotEmpty() }.getOrDefault(false) }
        return page.adapter as RecyclerListFragment.ItemAdapter
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }
}
