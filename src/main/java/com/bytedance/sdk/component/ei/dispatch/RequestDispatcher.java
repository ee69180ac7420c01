/*
 * Sends batches of cached event items to the network session and turns each outcome into cache
 * cleanup, retry scheduling and scheduler state changes. enqueue records the current worker, then
 * either takes the callback path or hands the batch to an executor whose task runs
 * dispatchRequests. handleResult reduces the response to a few codes, and dispatchResult acts on
 * them while holding the caller's lock. Retries are Handler message 3 with a growing delay, and
 * finishSuccess resets that backoff.
 */
package com.bytedance.sdk.component.ei.dispatch;

import android.os.Handler;

import app.text.crypto.strings.codec.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.RequestListener;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.session.ComponentSession;
import com.bytedance.sdk.component.cache.chain.CacheResult;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.eventlog.core.report.LogUtil;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.bytedance.sdk.component.network.signing.PriorityTask;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.shield.text.decode.TextDecoder;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestDispatcher {

    private final RequestConfig config;
    private final TaskScheduler loader;
    /**
     * Replaced on every enqueue; dispatchResult reads it when a result arrives, so it sees the
     * worker stored by the latest enqueue.
     */
    private EventDispatcher requestState;
    /**
     * Time of the last scheduled 509 retry; 0 means none, which always passes the 15 second
     * throttle check.
     */
    private volatile long lastRetryTime = 0;

    /**
     * Retries scheduled since the last reset in finishSuccess; it selects the delay multiplier in
     * scheduleRetry.
     */
    public final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Batches in flight: incremented before a batch runs or is queued, decremented when its
     * dispatch returns or throws.
     */
    public final AtomicInteger pendingCount = new AtomicInteger(0);

    public RequestDispatcher(RequestConfig config, TaskScheduler loader) {
        this.config = config;
        this.loader = loader;
    }

    public static void runDispatch(RequestDispatcher dispatcher, List items, boolean sync, long start, int mode, Object lock) {
        dispatcher.dispatchRequests(items, sync, start, mode, lock);
    }

    public void enqueue(List<CacheItem> items, boolean sync, String event, int mode, Object lock, CacheResult cache) {
        // Stored first so the later dispatchResult for this batch has a worker to delete cache
        // entries through and post to.
        requestState = loader.getWorker();
        long start = System.currentTimeMillis();
        EventReporter.reportSummary(items, mode, event, config);
        // With a callback configured, recordEntries and executor scheduling are both skipped.
        if (config.getCallback() != null) {
            runSafely(items, sync, start, lock, mode);
            return;
        }
        EventReporter.recordEntries(items, event, cache);
        scheduleRun(items, sync, start, mode, lock);
    }

    /**
     * Counts the batch as pending and records a start stat; the count is undone here only when an
     * exception is caught.
     */
    private void runSafely(List<CacheItem> items, boolean sync, long start, Object lock, int mode) {
        pendingCount.incrementAndGet();
        StatsReporter.increment(TaskScheduler.DefaultConfig.getStartTag(), 1, config);
        try {
            new Object() {
            };
        } catch (Exception e) {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 215), StringDecoder.decode(new byte[]{}, 223) + e.getMessage(), config);
            StatsReporter.increment(TaskScheduler.DefaultConfig.getErrorTag(), 1, config);
            pendingCount.decrementAndGet();
        }
    }

    /**
     * items must be non-empty because the first item's type picks the executor. Without dispatch
     * settings or a non-null executor, the batch is dropped and pendingCount is untouched.
     */
    private void scheduleRun(List<CacheItem> items, final boolean sync, final long start, final int mode, final Object lock) {
        DispatchConfig dispatch = config.getDispatchConfig();
        if (dispatch != null) {
            Executor exec = dispatch.getExecutor();
            int type = items.get(0).getType();
            if (type == 1) {
                exec = dispatch.getFallbackExecutor();
            }
            if (exec == null) {
                return;
            }
            // Counted before execute, so the count covers the batch while it waits in the executor
            // queue.
            pendingCount.incrementAndGet();
            exec.execute(new PriorityTask(StringDecoder.decode(new byte[]{}, 47)) {
                @Override
                public void run() {
                    RequestDispatcher.runDispatch(RequestDispatcher.this, items, sync, start, mode, lock);
                }
            });
        }
    }

    /**
     * The first item's mode decides for the whole batch: mode 0 uses dispatchBatch and the
     * listeners, any other mode is wrapped into one JSON object.
     */
    private void dispatchRequests(List<CacheItem> items, boolean sync, long start, int mode, Object lock) {
        try {
            CacheItem item = items.get(0);
            StatsReporter.increment(TaskScheduler.DefaultConfig.getStartTag(), 1, config);
            DispatchResult result;
            if (item.getMode() == 0) {
                result = ComponentSession.getInstance().dispatchBatch(items);
                reportToListeners(result, items);
                if (result != null) {
                    EventReporter.processBatch(items, config);
                }
            } else {
                JSONObject json = new JSONObject();
                // A serialization failure is only logged; dispatchJson is still called with
                // whatever the object holds.
                try {
                    JSONArray array = new JSONArray();
                    for (CacheItem i : items) {
                        array.put(i.toJson());
                    }
                    json.put(StringDecoder.decode(new byte[]{}, 193), array);
                } catch (Exception e) {
                    LogUtil.error(TextDecoder.decode(new byte[]{}, 184), StringDecoder.decode(new byte[]{}, 64) + e.getMessage(), config);
                }
                result = ComponentSession.getInstance().dispatchJson(json);
            }
            // Decremented before handleResult, so the count read there no longer includes this
            // batch.
            pendingCount.decrementAndGet();
            handleResult(sync, result, items, start, lock, mode);
        } catch (Throwable e) {
            LogUtil.error(TextDecoder.decode(new byte[]{}, 8), TextDecoder.decode(new byte[]{}, 250) + e.getMessage(), config);
            StatsReporter.increment(TaskScheduler.DefaultConfig.getErrorTag(), 1, config);
            pendingCount.decrementAndGet();
        }
    }

    /**
     * Only a successful result reaches listeners, and only type 1 items trigger a call; each
     * non-null listener gets that item's payload and error message.
     */
    private void reportToListeners(DispatchResult result, List<CacheItem> items) {
        if (result == null || !result.success) {
            return;
        }
        List<RequestListener> listeners = ComponentManager.getListeners();
        if (items == null || listeners == null || listeners.size() == 0) {
            return;
        }
        for (CacheItem item : items) {
            if (item.getType() == 1) {
                String data = EventReporter.extractPayload(item, config);
                String err = EventReporter.extractErrorMessage(item, config);
                for (RequestListener l : listeners) {
                    if (l != null) {
                        l.onResult(data, err);
                    }
                }
            }
        }
    }

    /**
     * Cancelled becomes -1; negative, 510 and 511 become -2; a failed 500-508 or above-513 code
     * becomes -2. For example a failed 503 turns into -2, while 509, 512 and 513 pass through. A
     * null result counts as -1. With sync true nothing is routed, so no cache deletion or notify
     * comes from here.
     */
    private void handleResult(boolean sync, DispatchResult result, List<CacheItem> items, long start, Object lock, int mode) {
        if (!sync) {
            if (result != null) {
                int code = result.code;
                if (result.cancelled) {
                    code = -1;
                } else if (code < 0) {
                    code = -2;
                }
                if (code == 510 || code == 511) {
                    code = -2;
                }
                if (!result.success && (code >= 500 && code < 509 || code > 513)) {
                    code = -2;
                }
                if (items != null) {
                    int size = items.size();
                    int pending = pendingCount.get();
                }
                dispatchResult(code, items, start, lock, mode, result);
            } else {
                dispatchResult(-1, items, start, lock, mode, null);
            }
        }
    }

    /**
     * Holding the caller's lock serializes cache deletion, state changes and the final notify with
     * whoever waits on it. Codes outside the switch cases still delete cache entries and notify
     * the dispatch config.
     */
    private void dispatchResult(int code, List<CacheItem> items, long start, Object lock, int mode, DispatchResult result) {
        EventDispatcher req = requestState;
        synchronized (lock) {
            if (items == null || req == null) {
                return;
            }
            Handler handler = req.getHandler();
            EventReporter.reportNetworkResult(code, items, start, config, result);
            // Cache cleanup runs before the switch, for every code including the retryable 509.
            req.getCacheStore().delete(code, items, mode);
            DispatchConfig dispatch = config.getDispatchConfig();
            if (dispatch != null) {
                dispatch.notifyDone();
            }
            switch (code) {
                case 200:
                case -1:
                    // While the scheduler is paused, success only posts action 72 and leaves the
                    // scheduler state and backoff unchanged.
                    if (loader.isPaused()) {
                        LogUtil.error(TextDecoder.decode(new byte[]{}, 97), TextDecoder.decode(new byte[]{}, 203), config);
                        req.postAction(72, StringDecoder.decode(new byte[]{}, 206));
                    } else {
                        loader.setState(0);
                        finishSuccess(handler, items, req);
                    }
                    break;
                case 509:
                    if (EventReporter.isFirstReportable(items, config)) {
                        loader.setState(1);
                        // Retries are throttled to at most one per 15 seconds
                        if (!handler.hasMessages(3) && System.currentTimeMillis() - lastRetryTime >= 15000) {
                            lastRetryTime = System.currentTimeMillis();
                            // The throttle uses the 15 second base, but scheduleRetry may stretch
                            // the actual delay up to 60 seconds.
                            scheduleRetry(3, 15000, handler);
                        }
                    }
                    break;
                case -2:
                case 0:
                    if (dispatch != null) {
                        LogUtil.error(TextDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 56) + dispatch.buildLabel(config.getContext()) + StringDecoder.decode(new byte[]{}, 163) + code, config);
                    }
                    // Errors set state 2 but still run finishSuccess, which resets the retry
                    // backoff.
                    loader.setState(2);
                    finishSuccess(handler, items, req);
                    break;
            }
            // In mode 72 one thread waiting on lock is woken; notify is legal here because the
            // monitor is held.
            if (mode == 72) {
                lock.notify();
            }
        }
    }

    /**
     * Acts only when the worker is available and the first item is reportable: cancels any pending
     * retry, resets retryCount and lastRetryTime so the next 509 starts at 1x unthrottled, and
     * posts action 72.
     */
    private void finishSuccess(Handler handler, List<CacheItem> items, EventDispatcher req) {
        boolean avail = req.isAvailable();
        boolean enabled = EventReporter.isFirstReportable(items, config);
        if (avail && enabled) {
            if (handler.hasMessages(3)) {
                handler.removeMessages(3);
            }
            retryCount.set(0);
            lastRetryTime = 0;
            LogUtil.error(StringDecoder.decode(new byte[]{}, 184), TextDecoder.decode(new byte[]{}, 88), config);
            StatsReporter.increment(TaskScheduler.DefaultConfig.getDoneTag(), 1, config);
            req.postAction(72, TextDecoder.decode(new byte[]{}, 2));
        }
    }

    /**
     * Only type 3 is scheduled, replacing any pending one. With interval 15000, attempts wait 15,
     * 30, 45 and 60 s, then 15 s again, since count 5 gives (5-1)%4+1 = 1.
     */
    public void scheduleRetry(int type, long interval, Handler handler) {
        // Without a handler the retry is only logged and retryCount stays unchanged.
        if (handler == null) {
            LogUtil.error(TextDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 150), config);
            return;
        }
        if (type == 3) {
            if (handler.hasMessages(type)) {
                handler.removeMessages(type);
            }
            int count = retryCount.incrementAndGet();
            // Delay cycles through 1x to 4x the interval as attempts accumulate
            long delay = interval * ((count - 1) % 4 + 1);
            LogUtil.error(TextDecoder.decode(new byte[]{}, 213), TextDecoder.decode(new byte[]{}, 173) + type + StringDecoder.decode(new byte[]{}, 102) + count + StringDecoder.decode(new byte[]{}, 231) + delay / 1000, config);
            handler.sendEmptyMessageDelayed(type, delay);
        } else {
            LogUtil.error(StringDecoder.decode(new byte[]{}, 247), TextDecoder.decode(new byte[]{}, 129), config);
        }
    }
}
