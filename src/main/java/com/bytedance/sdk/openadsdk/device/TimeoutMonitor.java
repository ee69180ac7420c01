/*
 * Runs a single-thread scheduled check that calls BridgeHost.onTimeout once the time since the
 * last reported activity exceeds timeoutMillis. Callers report activity through setLastActiveTime,
 * call start with a polling period, and may call stop to end polling early. The static accessors
 * give the anonymous Runnable access to the private fields. On timeout the check shuts its own
 * executor down, so a single start leads to at most one onTimeout.
 */
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.bytedance.sdk.component.threadpool.RenderParams;
import com.protect.text.codec.StringCipher;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimeoutMonitor {
    private ScheduledExecutorService executor = null;
    private BridgeHost listener;
    /**
     * Starts at 0, so unless setLastActiveTime runs before start, the first check at delay 0 sees
     * a huge gap and times out at once.
     */
    private long lastActiveTime;
    private int timeoutMillis;

    public TimeoutMonitor(BridgeHost listener, int timeoutMillis) {
        this.lastActiveTime = 0L;
        this.timeoutMillis = 700;
        this.listener = listener;
        this.timeoutMillis = timeoutMillis;
    }

    public static ScheduledExecutorService getExecutor(TimeoutMonitor monitor) {
        return monitor.executor;
    }

    public static BridgeHost getListener(TimeoutMonitor monitor) {
        return monitor.listener;
    }

    /**
     * Reports true before start as well as after stop or a timeout.
     */
    public boolean isShutdown() {
        if (this.executor != null) {
            return this.executor.isShutdown();
        }
        return true;
    }

    public static long getLastActiveTime(TimeoutMonitor monitor) {
        return monitor.lastActiveTime;
    }

    /**
     * Expects a System.currentTimeMillis value, since the check subtracts this from the current
     * wall clock.
     */
    public void setLastActiveTime(long lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public static int getTimeoutMillis(TimeoutMonitor monitor) {
        return monitor.timeoutMillis;
    }

    // Polls every elapsedTime ms; once no activity was seen for timeoutMillis, stops and notifies the listener.
    public void start(int elapsedTime) {
        // elapsedTime must be positive, because scheduleAtFixedRate rejects a zero or negative
        // period.
        this.executor = RenderParams.newScheduledExecutor(1, new NamedThreadFactory(StringCipher.decrypt(new byte[]{}, 176)));
        this.executor.scheduleAtFixedRate(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                System.currentTimeMillis();
                // Strictly greater: with timeoutMillis 700, activity at 1000 and a 200 ms period,
                // the checks at 1200, 1400 and 1600 pass and the one at 1800 (gap 800) fires.
                if (System.currentTimeMillis() - TimeoutMonitor.getLastActiveTime(TimeoutMonitor.this) > TimeoutMonitor.getTimeoutMillis(TimeoutMonitor.this)) {
                    TimeoutMonitor.getExecutor(TimeoutMonitor.this).shutdown();
                    if (TimeoutMonitor.getListener(TimeoutMonitor.this) != null) {
                        TimeoutMonitor.getListener(TimeoutMonitor.this).onTimeout(0, StringCipher.decrypt(new byte[]{}, 142));
                    }
                }
            }
        }, 0, elapsedTime, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (this.executor != null) {
            // Only prevents further checks; if stopped before a timeout, the listener is never
            // called.
            this.executor.shutdown();
        }
    }
}
