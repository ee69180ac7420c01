/*
 * Sets RefreshWorker's last result directly and checks the delay getDelay derives from it: the
 * rest of the interval after a recent good run, a five-minute retry otherwise.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.crypto.codec.AppContextHolder;
import app.sync.refresh.RefreshWorker;
import app.sync.refresh.TimedResult;

/** The account sync's schedule: after a good run it waits out the six hours, else it retries in five minutes. */
@RunWith(RobolectricTestRunner.class)
public class RefreshWorkerTest {
    @Test
    public void aGoodRecentRunWaitsOutTheIntervalOthersRetrySoon() {
        AppContextHolder.INSTANCE.initialize(ApplicationProvider.getApplicationContext());
        RefreshWorker worker = new RefreshWorker();
        long hour = 60 * 60 * 1000L;

        RefreshWorker.Companion.setState(new TimedResult(System.currentTimeMillis() - hour, true));
        long delay = worker.getDelay(0);
        // A good run an hour ago leaves about five hours; the bound allows a minute for time
        // passing between setting the state and reading the delay, i.e. 18,000,000 ms down to
        // 17,940,000 ms.
        assertTrue(String.valueOf(delay), delay <= 5 * hour && delay > 5 * hour - 60_000L);

        RefreshWorker.Companion.setState(new TimedResult(System.currentTimeMillis() - 7 * hour, true));
        // A good run seven hours ago is past the interval, so the short retry applies, as for a
        // failed run just now: both give 300,000 ms.
        assertEquals(5 * 60 * 1000L, worker.getDelay(0));
        RefreshWorker.Companion.setState(new TimedResult(System.currentTimeMillis(), false));
        assertEquals(5 * 60 * 1000L, worker.getDelay(0));
    }
}
