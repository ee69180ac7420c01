/*
 * Writes one value of each of four types through MmkvStore and reads each back, with MMKV's native
 * calls answered by ShadowMMKV's maps.
 */
package app.storage

import androidx.test.core.app.ApplicationProvider
import app.storage.mmkv.MmkvStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The MMKV-backed key-value store, on the real MMKV Java class with its native side stood in. */
@RunWith(RobolectricTestRunner::class)
class MmkvStoreTest {
    @Before
    fun setUp() {
        // MMKV must be initialized before any instance is opened; ShadowMMKV's resetter leaves its
        // maps empty for each test.
        MMKV.initialize(ApplicationProvider.getApplicationContext<android.content.Context>())
    }

    @Test
    fun valuesRoundTripAndMissingKeysGiveTheDefault() {
        val store = MmkvStore()
        store.putString("city", "Hangzhou")
        store.putInt("count", 3)
        store.putLong("time", 42L)
        store.putBoolean("agreed", true)

        assertEquals("Hangzhou", store.getString("city", ""))
        assertEquals(3, store.getInt("count", 0))
        assertEquals(42L, store.getLong("time", 0L))
        assertEquals(true, store.getBoolean("agreed", false))
        // A key never written returns the caller's default, here "none", because the shadow's get
        // falls back to it when the map has no entry.
        assertEquals("none", store.getString("missing", "none"))
    }
}
