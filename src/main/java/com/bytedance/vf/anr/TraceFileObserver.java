/*
 * Watches a path for close-after-write events and reports an ANR when the written file's name
 * contains a fixed substring. Each accepted event disarms the observer and calls reportAnr with
 * code 200, a path made of a fixed prefix plus the file name, and a wait of 80. It then starts a
 * RetryTask thread that re-arms it after 5000 ms, and events arriving while disarmed are dropped.
 */
package com.bytedance.vf.anr;

import android.os.FileObserver;
import android.os.SystemClock;
import android.text.TextUtils;

import app.text.crypto.strings.runtime.TextDecoder;
import com.bytedance.sdk.component.executor.ProxyThread;
import com.strings.codec.impl.StringDecoder;

public class TraceFileObserver extends FileObserver {
    private final AnrMonitor monitor;
    private final int delayMs = 5000;
    private volatile boolean armed = true;

    public TraceFileObserver(AnrMonitor anrMonitor, String str, int i) {
        super(str, i);
        if (anrMonitor == null || TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[0], 107));
        }
        this.monitor = anrMonitor;
    }

    @Override
    public void onEvent(int i, String str) {
        if (!this.armed || i != 8 || TextUtils.isEmpty(str) || !str.contains(StringDecoder.decode(new byte[0], 147)) || this.monitor == null) {
            return;
        }
        this.armed = false;
        this.monitor.reportAnr(200, TextDecoder.decode(new byte[0], 134).concat(String.valueOf(str)), 80);
        new RetryTask(5000).start();
    }

    public final class RetryTask extends ProxyThread {
        private int delay;

        public RetryTask(int i) {
            super(TextDecoder.decode(new byte[0], 197));
            this.delay = i;
        }

        @Override
        public void run() {
            SystemClock.sleep(this.delay);
            TraceFileObserver.this.armed = true;
        }
    }
}
