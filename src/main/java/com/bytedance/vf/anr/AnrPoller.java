/*
 * Polls for an ANR on API 21 and above. Each run reports with code 200 and a fixed trace path when
 * a fixed file is readable, otherwise with code 100 and no path, and always passes 25 as the wait.
 * A true result from AnrMonitor.reportAnr sets done, so later runs return at once; delayedCheck,
 * posted once at 4500 ms, clears done.
 */
package com.bytedance.vf.anr;

import app.text.crypto.strings.runtime.TextDecoder;
import com.bytedance.crash.core.collect.CollectConfig;
import com.bytedance.telemetry.collect.LooperTaskScheduler;
import com.strings.codec.impl.StringDecoder;

import java.io.File;

public class AnrPoller implements Runnable {
    private volatile boolean done = false;
    private final AnrMonitor monitor;
    private Runnable delayedCheck = new Runnable() {
        @Override
        public void run() {
            AnrPoller.this.done = false;
        }
    };
    private long traceFileTime = getTraceFileTime();

    public AnrPoller(AnrMonitor anrMonitor) {
        this.monitor = anrMonitor;
        CollectConfig.configure(2L);
        LooperTaskScheduler.getInstance().postDelayed(4500L, this.delayedCheck);
        // Both tasks are scheduled here, so constructing an AnrPoller starts polling with no
        // further call.
        LooperTaskScheduler.getInstance().postSeries(5000L, this, 40, 5000L);
    }

    private boolean isTraceFileReadable() {
        File file = new File(StringDecoder.decode(new byte[0], 14));
        return file.exists() && file.canRead();
    }

    @Override
    public void run() {
        if (this.done) {
            return;
        }
        String str = null;
        int code = 100;
        if (isTraceFileReadable()) {
            code = 200;
            str = TextDecoder.decode(new byte[0], 230);
        }
        if (this.monitor.reportAnr(code, str, 25)) {
            this.done = true;
        }
    }

    private long getTraceFileTime() {
        File file = new File(TextDecoder.decode(new byte[0], 51));
        if (file.exists()) {
            return file.lastModified();
        }
        return 0L;
    }
}
