package com.bytedance.sdk.openadsdk.report.counter;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** The states a video's playback has passed (start, end, complete, error ... as bit flags), each with the time it was set. */
public class StatusFlags {
    private int flags;
    private final Map<Integer, Long> times = new HashMap<>();

    public synchronized void setFlag(int flag) {
        flags |= flag;
        times.put(flag, SystemClock.elapsedRealtime());
    }

    public void add(int flag) {
        setFlag(flag);
    }

    public void addFlag(int flag) {
        setFlag(flag);
    }

    public synchronized boolean isFlagSet(int flag) {
        return (flags & flag) == flag;
    }

    public boolean has(int flag) {
        return isFlagSet(flag);
    }

    public boolean hasFlag(int flag) {
        return isFlagSet(flag);
    }

    public boolean check(int flag) {
        return isFlagSet(flag);
    }

    /** When the flag was set (elapsed realtime, ms), 0 if it is not. */
    public synchronized long getTime(int flag) {
        Long time = isFlagSet(flag) ? times.get(flag) : null;
        return time == null ? 0L : time;
    }

    public long get(int flag) {
        return getTime(flag);
    }

    public synchronized void clearFlags() {
        flags = 0;
        times.clear();
    }
}
