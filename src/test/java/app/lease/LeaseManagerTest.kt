package app.lease

import android.app.Application
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.crypto.codec.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session clock, as the app's foreground hook (AutoSizeModuleInitializer) starts it. */
@RunWith(RobolectricTestRunner::class)
class LeaseManagerTest {
    @Test
    fun sessionRecordStartsAndAMovedWallClockCountsNothing() {
        AppContextHolder.initialize(ApplicationProvider.getApplicationContext<Application>())
        val lease = LeaseManager.getInstance()
        lease.ensureSessionRecord()

        val record = lease.getSessionRecord()
        assertNotNull(record)
        assertTrue(record!!.isValid())
        assertTrue(lease.getSessionDuration() >= 0)

        // the wall clock was set back an hour against the boot clock: the record no longer counts
        val moved = TimeSnapshot().apply {
            wallClock = System.currentTimeMillis() - 3_600_000
            elapsedRealtime = SystemClock.elapsedRealtime()
        }
        assertFalse(moved.isValid())
        assertEquals(0L, moved.elapsedSinceSync())
    }
}
