package app.ad.price;

import android.os.SystemClock;

import app.util2.AppLog2;

/** Times the start of an ad network's SDK: from {@link #begin()} to each {@link #mark()}. */
public final class LoadTracker {
    private static final String TAG = "LoadTracker";
    private static long start;

    private LoadTracker() {
    }

    public static synchronized void begin() {
        start = SystemClock.elapsedRealtime();
    }

    /** Logs the time since {@link #begin()} and returns it, in milliseconds. */
    public static synchronized long mark() {
        long elapsed = SystemClock.elapsedRealtime() - start;
        AppLog2.logDebugMessage(TAG, "elapsed " + elapsed + " ms");
        return elapsed;
    }
}
