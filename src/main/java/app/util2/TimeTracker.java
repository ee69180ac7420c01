/*
 * Keeps a process-wide clock that can be corrected from network time sources. getInstance hands
 * out one lazily created instance. Until syncTime succeeds, getNow returns the device wall clock;
 * after that it extrapolates from a stored base pair using SystemClock.elapsedRealtime, which
 * wall-clock changes do not move. syncTime runs on the TaskExecutor, and that background task sets
 * the base pair and the synced flag.
 */
package app.util2;

import android.os.SystemClock;

import task.executor.TaskExecutor;
import com.common.text.codec.StringDecoder;

import java.util.Date;

public class TimeTracker {

    private static TimeTracker instance;
    public static String TAG = "DNTimeUtils";

    private String[] hosts = new String[]{
    };

    /**
     * baseElapsed and baseTime are captured together at sync; a baseElapsed of 0 means no sync has
     * happened yet.
     */
    private long baseElapsed;
    private long baseTime;
    public boolean synced = false;

    public static TimeTracker getInstance() {
        if (instance == null) {
            instance = new TimeTracker();
        }
        return instance;
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }


    public Date getNow() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // E.g. synced at elapsed 10000 with baseTime T, a call at elapsed 15000 returns T + 5000.
        long now = baseElapsed == 0 ? System.currentTimeMillis() - SystemClock.elapsedRealtime() + elapsedRealtime : elapsedRealtime - baseElapsed + baseTime;
        return new Date(now);
    }

    public void syncTime() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NtpClient client = new NtpClient();
                for (String host : hosts) {
                    // Hosts are tried in order with a 30000 timeout; the first success sets the
                    // base and the break ends the loop.
                    if (!client.requestTimeSync(host, 30000))
                        continue;

                    // This value is in seconds and is used only for the log message.
                    long now = (client.getCorrectedTime() + SystemClock.elapsedRealtime() - client.getSyncElapsedRealtime()) / 1000;
                    AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 8) + now);

                    baseElapsed = SystemClock.elapsedRealtime();
                    baseTime = System.currentTimeMillis() + client.getOffset();
                    synced = true;
                    break;
                }
            }
        });
    }
}
