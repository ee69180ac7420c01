package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.utils.Logger2;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The SDK's debug trace: while debug logging is on, it keeps the latest entries (a key, such as a trace point's
 * number or a slot id, and its values) and logs each; {@link #flush()} drops them.
 */
public final class DebugTracer {
    private static final String TAG = "DebugTracer";
    private static final int MAX_ENTRIES = 200;
    private static final Deque<String> ENTRIES = new ArrayDeque<>();

    private DebugTracer() {
    }

    public static boolean isEnabled() {
        return Logger2.isDebug();
    }

    public static void trace(Object key, Object value) {
        add(key + ": " + value);
    }

    public static void trace(Object key, Object value, Object extra) {
        add(key + ": " + value + " " + extra);
    }

    public static void log(int point, String message) {
        trace(point, message);
    }

    /** Logs the entry even when the trace is off. */
    public static void printAndLog(int point, String message) {
        Logger2.d(TAG, point + ": " + message);
        trace(point, message);
    }

    private static void add(String entry) {
        if (!isEnabled()) {
            return;
        }
        Logger2.d(TAG, entry);
        synchronized (ENTRIES) {
            if (ENTRIES.size() == MAX_ENTRIES) {
                ENTRIES.removeFirst();
            }
            ENTRIES.addLast(entry);
        }
    }

    public static List<String> getEntries() {
        synchronized (ENTRIES) {
            return new ArrayList<>(ENTRIES);
        }
    }

    public static void flush() {
        synchronized (ENTRIES) {
            ENTRIES.clear();
        }
    }
}
