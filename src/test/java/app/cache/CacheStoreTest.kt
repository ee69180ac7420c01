/*
 * Checks CacheStore's round trips through its blocking getters, its Rx pair and its coroutine API,
 * the timestamps it keeps when a key is rewritten, its delete result, and how KvPreferences stores
 * booleans and objects. setUp hands AppContext the Robolectric application and a new Gson before
 * each test. Blocking store calls then go through offMain, which runs them on a new single-thread
 * executor and waits for the result. The Rx and KvPreferences calls stay on the test thread.
 */
package app.cache

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.cache.dao.CacheStore
import app.cache.dao.KvPreferences
import app.di.android.AppComponent
import app.events2.AppContext
import com.google.gson.Gson
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kv cache over the Room table kvlite. */
@RunWith(RobolectricTestRunner::class)
class CacheStoreTest {
    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppContext.setActivityTracker(object : AppComponent {
            override fun getApplication(): Application = app
            override fun getGson(): Gson = Gson()
        })
    }

    /** Room refuses the main thread: the sync API runs where the app runs it, off the main thread. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun valuesRoundTripThroughTheSyncRxAndSuspendApis() {
        offMain {
            CacheStore.putString("city", "Hangzhou")
            CacheStore.putInt("count", 3)
            CacheStore.putBoolean("agreed", true)
            CacheStore.putObject("point", mapOf("x" to 1))
        }
        assertEquals("Hangzhou", offMain { CacheStore.getString("city") })
        assertEquals(3, offMain { CacheStore.getInt("count") })
        assertTrue(offMain { CacheStore.getBoolean("agreed") })
        // The map written with putObject is read back as its JSON text, so objects and strings are
        // read through the same getter.
        assertEquals("""{"x":1}""", offMain { CacheStore.getString("point") })
        // flatMap subscribes to the read only after the save succeeds; 42 differs from the 0L
        // passed to getLastSeen, so the stored value came back and not that fallback.
        assertEquals(42L, CacheStore.rx().saveLastSeen("seen", 42L).flatMap { CacheStore.rx().getLastSeen("seen", 0L) }.blockingGet())
        assertEquals("Hangzhou", runBlocking { CacheStore.coroutineApi.getString("city") })
    }

    @Test
    fun rewritingAKeyKeepsItsCreationTimeAndDeleteRemovesIt() {
        val first = offMain { CacheStore.putString("key", "one") }
        // The pause makes the rewrite's update time strictly later than the first write's creation
        // time.
        Thread.sleep(5)
        offMain { CacheStore.putString("key", "two") }
        val entry = offMain { CacheStore.getEntry("key") }!!
        assertEquals("two", entry.text)
        assertEquals(first.createdAt, entry.createdAt)
        assertTrue(entry.updatedAt > first.createdAt)

        // delete reports true for the stored key and false once it is gone.
        assertTrue(offMain { CacheStore.delete("key") })
        assertNull(offMain { CacheStore.getEntry("key") })
        assertFalse(offMain { CacheStore.delete("key") })
        assertEquals("", offMain { CacheStore.getString("key") })
    }

    @Test
    fun kvPreferencesKeepBooleansAsIntsAndObjectsAsJson() {
        KvPreferences.putBoolean("kv.agreed", true)
        assertEquals(1, KvPreferences.getInt("kv.agreed"))
        assertTrue(KvPreferences.getBoolean("kv.agreed"))
        assertEquals("""{"x":1}""", KvPreferences.putObject("kv.point", mapOf("x" to 1)))
        // A StringBuilder is stored as its plain text, without the quotes Gson would put around a
        // JSON string.
        assertEquals("plain", KvPreferences.putObject("kv.text", StringBuilder("plain")))
        assertEquals("""{"x":1}""", KvPreferences.getString("kv.point"))

        KvPreferences.delete("kv.agreed")
        assertFalse(KvPreferences.getBoolean("kv.agreed"))
        assertTrue(KvPreferences.getBoolean("kv.agreed", true))
    }
}
