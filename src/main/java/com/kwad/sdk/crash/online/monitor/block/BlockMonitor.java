/*
 * Runs at most one daemon watchdog thread, kept in a static field, that checks the main looper in
 * rounds. Each round posts a tick to the main thread and sleeps for the threshold. If the tick has
 * not run by then, report builds a BlockEvent from the elapsed time and the main thread's current
 * stack and hands it to BlockReporter. The watchdog then polls until the tick runs, so the next
 * round starts only after the main thread is free again. startMonitor is synchronized, so two
 * callers cannot both start a thread.
 */
package com.kwad.sdk.crash.online.monitor.block;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.crash.online.monitor.block.reporter.BlockReporter;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.service.ServiceProvider;

/**
 * Watches the main thread: a watchdog thread posts a tick to the main looper and, when the tick has not run
 * within the configured threshold (seconds), reports the block with the main thread's stack once.
 */
public final class BlockMonitor {
    private static final String TAG = "BlockMonitor";
    private static Thread watchdog;

    private BlockMonitor() {
    }

    public static synchronized void startMonitor(final MonitorConfig config) {
        // A second start, or a null config, does nothing; nothing here clears watchdog, so the
        // first config stays in force for the thread's whole life.
        if (watchdog != null || config == null) {
            return;
        }
        // The config threshold is in seconds and is turned into ms; zero or negative falls back to
        // 5 s. For example, 3 gives 3000 ms and 0 gives 5000 ms.
        final long threshold = (config.threshold > 0 ? config.threshold : 5) * 1000L;
        // The interval is used as ms without scaling; zero or negative gives 1000 ms.
        final long interval = config.interval > 0 ? config.interval : 1000L;
        final Handler main = new Handler(Looper.getMainLooper());
        watchdog = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // Each round gets a fresh one-element array that the posted tick writes its
                    // run time into; 0 means the tick has not run yet.
                    final long[] ranAt = {0};
                    final long postedAt = SystemClock.uptimeMillis();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            ranAt[0] = SystemClock.uptimeMillis();
                        }
                    });
                    try {
                        Thread.sleep(threshold);
                        // A tick still pending after the threshold counts as a block. It is
                        // reported once, and then the loop polls every interval until the tick
                        // runs, so one long stall yields one report.
                        if (ranAt[0] == 0) {
                            report(config, postedAt, threshold, interval);
                            while (ranAt[0] == 0) {
                                Thread.sleep(interval);
                            }
                        }
                        // With the defaults, a healthy main thread is checked about every 5000 +
                        // 1000 = 6000 ms.
                        Thread.sleep(interval);
                    } catch (InterruptedException e) {
                        // An interrupt ends monitoring; watchdog stays set, so a later
                        // startMonitor starts nothing.
                        return;
                    }
                }
            }
        }, TAG);
        // Daemon, so the watchdog does not keep the process from exiting.
        watchdog.setDaemon(true);
        watchdog.start();
    }

    private static void report(MonitorConfig config, long postedAt, long threshold, long interval) {
        BlockEvent event = new BlockEvent();
        // Measured from when the tick was posted, so it is at least the threshold. For example,
        // posted at 10000 and reported at 15003 gives 5003 ms.
        event.blockDuration = SystemClock.uptimeMillis() - postedAt;
        event.blockTimeThreshold = threshold;
        event.blockLoopInterval = interval;
        event.processName = Application.getProcessName();
        BlockEvent.BlockEventInfo info = new BlockEvent.BlockEventInfo();
        info.blockDuration = event.blockDuration;
        info.mainThread = true;
        info.repeatCount = 1;
        info.timestamp = System.currentTimeMillis();
        StringBuilder trace = new StringBuilder();
        // The stack is sampled at report time, one frame per line, so it shows where the main
        // thread is now, not where the stall began.
        for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
            trace.append(element).append('\n');
        }
        info.stackTrace = trace.toString();
        event.stackTraceSample.add(info);
        LogManager.debug(TAG, "main thread blocked for " + event.blockDuration + " ms");
        // Sends the event through a new BlockReporter built on the ServiceProvider context, with 0
        // as its second argument.
        new BlockReporter(ServiceProvider.getContext(), 0).report(event);
    }
}
