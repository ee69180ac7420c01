package com.kwad.sdk.utils;

import android.os.SystemClock;

/** Times how long an ad is shown: the time between its starts and stops, added up. */
public final class TimerHelper {
    private long total;
    private long startedAt = -1;

    public void startTiming() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stopTiming() {
        if (startedAt >= 0) {
            total += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** The shown time in milliseconds. */
    public long getTime() {
        return total + (startedAt < 0 ? 0 : SystemClock.elapsedRealtime() - startedAt);
    }
}
