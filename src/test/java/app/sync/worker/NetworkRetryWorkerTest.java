/*
 * Runs NetworkRetryWorker through WorkManager on a network that reports itself online, then polls
 * the unique work's entries until a new work id appears, showing the run ended by enqueuing itself
 * again. The first entry's id is the one compared against, the loop idles the main looper so
 * WorkManager's callbacks are delivered, and the unique work is cancelled at the end.
 */
package app.sync.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.UUID;

import app.crypto.codec.AppContextHolder;

/** The retry rule of WorkScheduler's workers: a network-time sync that gets no server time is put back, to run again later. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRetryWorkerTest {
    @Test
    public void aSyncWithoutServerTimeIsScheduledAgain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        AppContextHolder.INSTANCE.initialize(app);
        // WorkManager allows one initialization per process and throws IllegalStateException on a
        // second, so that case is swallowed.
        try {
            WorkManager.initialize(app, new Configuration.Builder().build()); // what the start's delegate does
        } catch (IllegalStateException alreadyDone) {
        }

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // INTERNET and VALIDATED together make the active network report a validated internet
        // connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        NetworkRetryWorker.schedule(0);
        // The unique work's first entry is the run just scheduled; a rescheduled run must carry
        // another id.
        UUID first = works(app).get(0).getId();
        WorkInfo next = null;
        // Polls for up to ten seconds, checking the newest entry each round; it stops as soon as
        // that entry has a new id, and otherwise leaves next on the last entry seen.
        for (long deadline = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < deadline; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = works(app);
            next = infos.get(infos.size() - 1);
            if (!next.getId().equals(first)) break;
        }
        // the time servers' addresses are hidden strings, so no server time comes: the sync is put back
        assertNotEquals(first, next.getId());
        // The new entry waits as ENQUEUED rather than running at once, for its later run.
        assertEquals(WorkInfo.State.ENQUEUED, next.getState());
        // Cancelling removes the rescheduled run so it is not left queued.
        WorkManager.getInstance(app).cancelUniqueWork(NetworkRetryWorker.class.getName());
    }

    private static List<WorkInfo> works(Application app) throws Exception {
        return WorkManager.getInstance(app)
                .getWorkInfosForUniqueWork(NetworkRetryWorker.class.getName()).get();
    }
}
