/*
 * Hands cached events to a single EventDispatcher worker and keeps process-wide statistics on
 * them. submit stamps each event, starts the worker on first use through startWorker, counts the
 * event in dispatchTask, and then enqueues it. drain and start post action 72 to the worker and
 * move that work off the main thread through the config's executors. The counters live in the
 * static counter shared by every instance. When the counted total reaches exactly 200, dispatch
 * enqueues a report built from them and then calls counter.reset().
 */
package com.bytedance.sdk.component.event.impl.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.SessionAdapter;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.stats.recorder.StatsRecorder;
import com.bytedance.sdk.component.ei.dispatch.EventDispatcher;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.bytedance.sdk.component.network.signing.PriorityTask;
import com.bytedance.sdk.component.utils.Logger;
import com.strings.codec.decode.TextDecoder;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

import strings.text.crypto.codec.core.StringDecoder;

public class TaskScheduler implements SessionAdapter {

    /**
     * Static, so every scheduler instance adds to and reports from the same counters.
     */
    public final static StatsRecorder counter = new StatsRecorder();
    public final static long startTime = System.currentTimeMillis();
    /**
     * Static and overwritten by dispatchTask whenever a submitted event's source has a max count
     * of 1.
     */
    public static long firstStartTime = 0L;
    // 1: 运行中, 2: 暂停
    public volatile int state = 0;


    /**
     * Assigned only inside startWorker's synchronized block; volatile so other threads see it once
     * it is set. Callers copy it into a local so one snapshot is checked and used.
     */
    private volatile EventDispatcher worker;
    private RequestConfig request;
    private volatile Handler handler;

    public TaskScheduler(RequestConfig request) {
        super();
        this.request = request;
    }


    /** The counters of TaskScheduler.counter that each step of the pipeline adds to. */
    public static final class DefaultConfig {
        /**
         * Never instantiated; only the static accessors are used.
         */
        private DefaultConfig() {
        }

        /** An event could not be stored. */
        public static AtomicLong defaultConfig() {
            return counter.getErrorCount();
        }

        public static AtomicLong itemPrepared() {
            return counter.getPending();
        }

        public static AtomicLong getStartTag() {
            return counter.getRequestCount();
        }

        public static AtomicLong getDoneTag() {
            return counter.getDispatchCount();
        }

        public static AtomicLong getErrorTag() {
            return counter.getFailCount();
        }

        public static AtomicLong handleFailed() {
            return counter.getSkipCount();
        }

        public static AtomicLong retryTriggered() {
            return counter.getTimeoutCount();
        }

        public static AtomicLong current() {
            return counter.getHitCount();
        }
    }

    public EventDispatcher getWorker() {
        return worker;
    }

    public boolean isRunning() {
        return state == 1;
    }

    public boolean isPaused() {
        return state == 2;
    }

    @Override
    public void drain() {
        // 注意：可能在主线程调用
        final RequestConfig c = request;
        // Logger2.warn also drops the message when c is null, so a missing request returns without
        // any output.
        if (c == null || c.getDispatchConfig() == null) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 68), c);
            return;
        }
        Logger2.warn(TextDecoder.decode(
                new byte[]{}, 201), c);
        final DispatchConfig t = c.getDispatchConfig();
        final EventDispatcher d = worker;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 主线程上切换到线程池执行
            Executor u = t.getExecutor();
            if (u == null) {
                u = t.getBackupExecutor();
            }
            if (u == null) {
                Logger2.warn(TextDecoder.decode(
                        new byte[]{}, 228), c);
                return;
            }
            u.execute(new PriorityTask(StringDecoder.decode(new byte[]{},
                                                            163)) {
                @Override
                public void run() {
                    if (d != null) {
                        d.postAction(
                                72,
                                TextDecoder.decode(
                                        new byte[]{}, 116)
                        );
                    }
                }
            });
            return;
        }

        if (d != null) {
            d.postAction(72,
                         TextDecoder.decode(new byte[]{},
                                                              195));
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    private final Comparator<CacheItem> comparator = new Comparator<CacheItem>() {

        @Override
        public int compare(CacheItem e1, CacheItem e2) {
            return compareTasks(e1, e2);
        }
    };

    /**
     * 先按 status 比较；status 相同时依次比较 getMinCount() 与 getMaxCount()
     *
     * @param e1
     * @param e2
     * @return 比较结果
     */
    private int compareTasks(CacheItem e1, CacheItem e2) {
        // Null items sort before non-null ones, and two nulls are equal.
        if (e1 == null) {
            return e2 == null ? 0 : -1;
        }
        if (e2 == null) {
            return 1;
        }
        // Status decides first, for example status 2 against 5 gives -3.
        if (e1.getStatus() != e2.getStatus()) {
            return e1.getStatus() - e2.getStatus();
        }
        long t1 = 0;
        long p1 = 0;
        if (e1.getSource() != null) {
            t1 = e1.getSource().getMinCount();
            p1 = e1.getSource().getMaxCount();
        }
        long t2 = 0;
        long p2 = 0;
        if (e2.getSource() != null) {
            t2 = e2.getSource().getMinCount();
            p2 = e2.getSource().getMaxCount();
        }
        // A missing source counts as a min count of 0. If either side's min count is 0, the items
        // are equal whatever their max counts are.
        if (t1 == 0 || t2 == 0) {
            return 0;
        }

        // 差值超出 int 范围时视为相等
        long delta = t1 - t2;
        if (Math.abs(delta) > Integer.MAX_VALUE) {
            return 0;
        }
        // Example: min counts 7 and 7 with max counts 3 and 9 gives -6. Min counts 10 and 4 give 6
        // without looking at max counts.
        if (delta == 0) {
            if (p1 != 0 && p2 != 0) {
                return (int) (p1 - p2);
            }
            return 0;
        }

        return (int) delta;
    }


    @Override
    public void start() {
        RequestConfig r = request;
        if (r == null) {
            return;
        }
        startWorker(r.getAppId());
        drain();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Double-checked creation: the cheap checks run without the lock and worker is checked again
     * inside it, so two racing callers create at most one dispatcher. Returns true only for the
     * call that created it. It returns false if a worker already exists, the session for h is
     * incomplete, request is null, or anything thrown is caught and logged.
     */
    public boolean startWorker(final String h) {
        try {
            if (worker == null && !ComponentManager.isSessionIncomplete(
                    h) && request != null) {
                synchronized (this) {
                    if (worker == null) {
                        worker = new EventDispatcher(
                                        request,
                                this
                        );
                        worker.start();
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            Logger2.error(e.getMessage(), request);
        }
        return false;
    }


    @Override
    public void submit(CacheItem event) {
        RequestConfig r = request;
        if (event == null || r == null) {
            Logger2.alwaysLog(StringDecoder.decode(new byte[]{}, 57),
                              request);
            return;
        }
        final String h = r.getAppId();
        // Stamps the submission time and overwrites any timestamp already on the item.
        event.setTimestamp(System.currentTimeMillis());
        startWorker(h);
        final DispatchConfig t = request.getDispatchConfig();
        EventDispatcher d = worker;
        if (d != null) {
            // Status 4 is the only case that enqueues with the flag true. dispatchTask runs first,
            // so a statistics report triggered by this event is enqueued ahead of it.
            final int command = event.getStatus();
            dispatchTask(t, event);
            d.enqueue(event, command == 4);
        }
    }


    private void dispatchTask(final DispatchConfig t,
                              final CacheItem event) {
        // Exceptions are logged and never reach submit, so a statistics failure does not stop the
        // event from being enqueued.
        try {
            if (t == null || !t.isStatsEnabled()) {
                return;
            }
            // p is the source's max count, or 0 when there is no event or source; it is passed on
            // into the report.
            final long p = event != null && event.getSource() != null ? event.getSource().getMaxCount() : 0;
            if (p == 1) {
                firstStartTime = System.currentTimeMillis();
            }
            final AtomicLong k = counter.getCacheMiss2();
            StatsReporter.increment(
                    k,
                    1,
                    request
            );
            // Uses equality, not >=, so the report fires once, when this counter reaches exactly
            // 200.
            if (k.get() == 200) {
                // Follows the same main-thread rule as drain. If neither executor exists, the
                // report is skipped without logging.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    Executor u = t.getExecutor();
                    if (u == null) {
                        u = t.getBackupExecutor();
                    }
                    if (u != null) {
                        u.execute(new PriorityTask(StringDecoder.decode(new byte[]{},
                                                                        28)) {
                            @Override
                            public void run() {
                                dispatch(t, p);
                            }
                        });
                    }
                } else {
                    dispatch(t, p);
                }
            }

        } catch (Exception e) {
            Logger.logException(e);
        }
    }



    /**
     * Needs both a config and a worker. Without a worker, nothing is enqueued and the counters are
     * not reset. Otherwise the counters are turned into an event through t.toEvent and enqueued
     * with the flag true.
     */
    private void dispatch(DispatchConfig t, long p) {
        EventDispatcher d = worker;
        if (t != null && d != null) {
            d.enqueue(t.toEvent(counter.buildReport(p, request)), true);
            counter.reset();

        }
    }
}
