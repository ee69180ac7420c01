/*
 * Accepts cache items and sends them in batches through the message loop of the controller's
 * thread, where each message code picks an action. Code 1 handles items queued before the handler
 * existed, 74 handles one item, 3, 71 and 72 try a send with no item, and 5 flushes the pending
 * batch. An item is stored in cacheStore, and then sendItem either asks cacheStore for a batch to
 * pass to routeBatch or posts a delayed code 3 retry. routeBatch sends a batch at once through
 * batchSender or adds it to pendingItems. pendingItems is flushed when it reaches batchSize or
 * when a debounced code 5 fires. onThreadReady must run first, because handler is null until then.
 */
package com.bytedance.sdk.component.ei.dispatch;

import android.os.Handler;
import android.os.Message;

import com.bytedance.sdk.component.cache.chain.CacheHandler;
import com.bytedance.sdk.component.cache.chain.CacheResult;
import com.bytedance.sdk.component.cache.chain.CompositeCache;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.protect.strings.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import protect.strings.codec.alt.StringCipher;

/**
 * Implements Handler.Callback so that handleMessage runs on the looper returned by getLooper once
 * onThreadReady has built the handler.
 */
public class EventDispatcher extends ThreadController implements Handler.Callback {

    /**
     * Monitor handed to batchSender on every send; waitAndRetry waits on it for code 72, so any
     * notify on it ends that wait early.
     */
    private final Object lock = new Object();
    private final int maxQueueSize = 50;
    //当发送msg 为72时的循环次数
    private int retryCount = 30;
    /**
     * Reset to 0 each time an item is prepared.
     */
    private final AtomicInteger idleCounter = new AtomicInteger(0);
    private final long waitMillis = 1000 * 5;
    /**
     * Works out to 5,000,000,000 ns, the same value waitAndRetry computes inline for its timeout
     * check.
     */
    private final long waitNanos = waitMillis * 1_000_000L;
    /**
     * Filled by addToBatch and emptied by code 5, by reaching batchSize, and by no other path in
     * this class.
     */
    private final List<CacheItem> pendingItems = new ArrayList<>();
    /**
     * Guarded with ready by the EventDispatcher.class lock, so enqueue cannot add an item between
     * the drain loop in case 1 and the clear that follows it.
     */
    private final List<CacheItem> queuedItems = new CopyOnWriteArrayList<>();
    private volatile Handler handler;
    /**
     * Becomes true once code 1 has drained queuedItems, after which enqueue posts code 74 messages
     * instead of queueing.
     */
    private volatile boolean ready = false;
    private CacheResult strategy;
    private final String keyName = StringCipher.decode(new byte[]{}, 177);
    private final String valueName = StringDecoder.decode(new byte[]{}, 59);
    private volatile int requestCode = 0;
    /**
     * Joined with requestCode and a separator to form the key string passed to cacheStore.query in
     * sendItem.
     */
    private volatile String sessionTag = StringDecoder.decode(new byte[]{}, 199);
    /**
     * Cleared when cacheStore.exists reports false in sendItem.
     */
    private final HashMap<String, List<CacheItem>> itemsByKey = new HashMap<>();
    /**
     * Default delay for the code 5 flush, used when the dispatch config has no upload options;
     * being static, it is shared by all instances.
     */
    private static int flushDelayMillis = 200;
    /**
     * Static and overwritten by addToBatch from the upload options, so the value last read by any
     * instance applies to every instance.
     */
    private static int batchSize = 10;

    public CacheHandler cacheStore;
    private RequestDispatcher batchSender;

    /**
     * cacheStore and batchSender are built from the inherited config and loader fields after super
     * has run.
     */
    public EventDispatcher(RequestConfig controller, TaskScheduler executor) {
        super(controller, executor);
        cacheStore = new CompositeCache(config, this);
        batchSender = new RequestDispatcher(config, loader);
    }

    /**
     * Network availability is read once per message and passed down. Any Throwable is logged and
     * swallowed, and the method always returns true, so unknown codes are also treated as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        String message;
        List<CacheItem> items;
        CacheItem cacheItem;
        int code = msg.what;

        try {
            DispatchConfig setting = config.getDispatchConfig();
            boolean netAvailable = setting.isNetworkAvailable(config.getContext());

            switch(code) {
                case 5:
                    // Copying and then clearing means the scheduleFlush inside sendBatch sees an
                    // empty list and returns without posting another code 5.
                    items = new ArrayList<>(pendingItems);
                    pendingItems.clear();
                    message = StringDecoder.decode(new byte[]{}, 97);
                    sendBatch(items, false, message, 5);
                    return true;
                case 3:
                    // These codes pass a null item, so sendItem sends only what cacheStore.query
                    // returns.
                    dispatchNow(3, netAvailable);
                    return true;
                case 71:
                    dispatchWithFlag(71, netAvailable);
                    return true;
                case 72:
                    dispatchWithFlag(72, netAvailable);
                    return true;
                case 1:
                    // Holding the class lock across draining, setting ready and clearing keeps
                    // enqueue from adding an item that would be cleared without being handled.
                    synchronized (EventDispatcher.class) {
                        if (!queuedItems.isEmpty()) {
                            int size = queuedItems.size();

                            for (int i = 0; i < size; i++) {
                                cacheItem = queuedItems.get(i);
                                // handleItem catches its own failures, so one bad item does not
                                // stop the rest of the drain.
                                handleItem(cacheItem, 1, netAvailable);
                            }
                        }

                        ready = true;
                        queuedItems.clear();
                        return true;
                    }
                case 74:
                    // Posted by enqueue once ready is true.
                    cacheItem = (CacheItem) msg.obj;
                    handleItem(cacheItem, 74, netAvailable);
                    return true;
            }
        } catch (Throwable e) {
            message = e.getMessage();
            Logger2.error(StringDecoder.decode(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 228) + message, config);
        }

        return true;
    }

    @Override
    public void onThreadReady() {
        super.onThreadReady();
        handler = new Handler(getLooper(), this);
        loader.setHandler(handler);
        handler.sendEmptyMessage(1);
    }

    /**
     * True only when the config is the default type and loader reports running; sendItem stores
     * this in a variable named unavail.
     */
    public boolean isAvailable() {
        boolean isAva = EventReporter.isDefaultType(config)
                && loader.isRunning();
        return isAva;
    }

    public Handler getHandler() {
        return handler;
    }

    public CacheHandler getCacheStore() {
        return cacheStore;
    }

    private void dispatchNow(int code, boolean netAvailable) {
        sendItem(null, code, netAvailable);
    }

    private void dispatchWithFlag(int code, boolean netAvailable) {
        sendItem(null, code, netAvailable);
    }

    /**
     * The result depends only on config: true when it is the default type and enabled. In that
     * case sendItem logs and sends nothing.
     */
    private boolean isReadyFor(CacheItem event, boolean netAvailable) {
        if (EventReporter.isDefaultType(config)) {
            boolean ready = config.isEnabled();
            if (ready) {
                return ready;
            }
        }
        return false;
    }

    /**
     * Returns false with no config; otherwise the answer comes from cacheStore.exists for the
     * given level, action and item.
     */
    public boolean dispatch(int level, String action, CacheItem cacheItem) {
        if (config == null) {
            return false;
        } else {
            boolean ret = cacheStore.exists(level, action, cacheItem);
            return ret;
        }
    }

    /**
     * The send path is taken when the service is unavailable, the item is not reportable, or the
     * code is primary. Code 3 always counts as allowed. For example, with loader not running,
     * unavail is false and the cache path runs.
     */
    private void sendItem(CacheItem cacheItem, int code, boolean netAvailable) {
        if (isReadyFor(cacheItem, netAvailable)) {
            Logger2.info(StringCipher.decode(new byte[]{}, 18), StringCipher.decode(new byte[]{}, 20) + EventReporter.buildPayloadText(cacheItem, config), config);
            return;
        }

        boolean unavail = isAvailable();
        boolean allowed = EventReporter.isReportable(cacheItem, config)
                || code == 3;
        boolean special = EventReporter.isPrimaryCode(code);
        Logger2.error(StringDecoder.decode(new byte[]{}, 243), StringCipher.decode(new byte[]{}, 0) + unavail + StringDecoder.decode(new byte[]{}, 155) + allowed + StringCipher.decode(new byte[]{}, 77) + special, config);

        if (!unavail || !allowed || special) {
            // Without network it returns here; an item that came through handleItem has already
            // been stored by prepareItem.
            if (!netAvailable) {
                String message = StringDecoder.decode(new byte[]{}, 72);
                Logger2.error(message, StringCipher.decode(new byte[]{}, 157), config);
                return;
            }

            String action = StringCipher.decode(new byte[]{}, 226);
            boolean success = dispatch(code, action, cacheItem);
            if (success) {
                // Batch lookup key is requestCode, a separator and sessionTag concatenated.
                List<CacheItem> batch = cacheStore.query(code, cacheItem, unavail, requestCode + StringCipher.decode(new byte[]{}, 241) + sessionTag);
                if (batch != null && !batch.isEmpty()) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, 112), StringCipher.decode(new byte[]{}, 36) + batch.size(), config);
                    routeBatch(batch, code);
                } else {
                    // An empty batch flushes whatever is pending and reports success as false.
                    Logger2.warn(StringDecoder.decode(new byte[]{}, 152), StringCipher.decode(new byte[]{}, 55), config);
                    action = StringCipher.decode(new byte[]{}, 197);
                    scheduleFlush(action);
                    success = false;
                }
            } else {
                Logger2.warn(StringCipher.decode(new byte[]{}, 84), StringCipher.decode(new byte[]{}, 84), config);
                // When cacheStore.exists is false, itemsByKey is dropped and any pending items are
                // flushed.
                itemsByKey.clear();
                action = StringDecoder.decode(new byte[]{}, 214);
                scheduleFlush(action);
            }

            Logger2.info(StringCipher.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 156) + success, config);
            return;
        }

        // Reached only when the service is available, the item is allowed and the code is not
        // primary; code 3 then re-runs sendItem synchronously as code 72.
        if (code == 3) {
            Logger2.error(StringCipher.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 235), config);
            dispatchWithFlag(72, netAvailable);
            return;
        }

        if (code != 74 && code != 1) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 189), config);
            return;
        }

        // For codes 74 and 1, a code 3 retry is scheduled 15 s out through batchSender unless one
        // is already queued, so a burst of items shares one retry.
        boolean alive = handler.hasMessages(3);
        Logger2.error(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 217) + alive, config);
        if (!alive) {
            batchSender.scheduleRetry(3, 15000L, handler);
        }
    }

    /**
     * Null items are ignored. With netAvailable true, the item skips the cache store and goes out
     * as a one-item batch with flag true, so waitAndRetry does not run. Otherwise it is posted as
     * code 74 or held until code 1.
     */
    public void enqueue(CacheItem item, boolean netAvailable) {
        if (item == null) {
            return;
        }

        if (netAvailable) {
            if (handler == null) {
                String errorMsg = StringCipher.decode(new byte[]{}, 154);
                Logger2.error(StringDecoder.decode(new byte[]{}, 207), errorMsg, config);
                return;
            }

            List<CacheItem> itemList = new ArrayList<>(1);
            itemList.add(item);
            sendBatch(itemList, true, StringDecoder.decode(new byte[]{}, 131), -1);
            return;
        }

        synchronized (EventDispatcher.class) {
            if (ready) {
                Message msg = Message.obtain();
                msg.obj = item;
                msg.what = 74;
                handler.sendMessage(msg);
            } else {
                queuedItems.add(item);
            }
        }
    }

    /**
     * Checks network, then asks dispatch with path plus a suffix and no item; only on success is
     * message code posted. waitAndRetry uses this with 72 to loop back into case 72.
     */
    public void postAction(int code, String path) {
        try {
            DispatchConfig setting = config.getDispatchConfig();
            boolean netAvailable = setting.isNetworkAvailable(config.getContext());
            if (!netAvailable) {
                Logger2.error(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 20), config);
                return;
            }

            boolean success = dispatch(code, path + StringDecoder.decode(new byte[]{}, 103), null);
            Logger2.warn(StringDecoder.decode(new byte[]{}, 162), StringCipher.decode(new byte[]{}, 169) + success, config);
            if (success) {
                Message msg = Message.obtain();
                msg.what = code;
                handler.sendMessage(msg);
            }
            return;
        } catch (Throwable e) {
            Logger2.error(e.getMessage(), config);
            return;
        }
    }

    /**
     * Failures are logged and counted through StatsReporter rather than propagated to
     * handleMessage.
     */
    private void handleItem(CacheItem item, int level, boolean netAvailable) {
        try {
            prepareItem(item);
            sendItem(item, level, netAvailable);
        } catch (Throwable e) {
            String msg = e.getMessage();
            Logger2.error(StringDecoder.decode(new byte[]{}, 107), StringDecoder.decode(new byte[]{}, 18) + msg, config);
            StatsReporter.increment(TaskScheduler.DefaultConfig.handleFailed(), 1, config);
        }
    }

    /**
     * The threshold compares the whole list, so a batch can exceed batchSize. With batchSize 10, 9
     * pending items plus 2 new ones give 11, and all 11 are sent at once after any queued code 5
     * is cancelled.
     */
    private void addToBatch(List<CacheItem> items, String tag, int level) {
        pendingItems.addAll(items);

        DispatchConfig setting = config.getDispatchConfig();

        if (setting != null) {
            if (setting.getUploadOptions() != null) {
                batchSize = setting.getUploadOptions().getBatchSize();
            }
        }

        if (pendingItems.size() >= batchSize) {
            if (handler.hasMessages(5)) {
                handler.removeMessages(5);
            }


            List<CacheItem> toSend = new ArrayList<>(pendingItems);
            pendingItems.clear();
            sendBatch(toSend, false, StringDecoder.decode(new byte[]{}, 193), level);
            return;
        }

        scheduleFlush(tag);
    }

    /**
     * store runs before the send decision, so the item is in cacheStore even when sendItem returns
     * early.
     */
    private void prepareItem(CacheItem item) {
        idleCounter.set(0);

        StatsReporter.increment(TaskScheduler.DefaultConfig.itemPrepared(), 1, config);
        cacheStore.store(item);
        EventReporter.attachSessionInfo(item, config, StringDecoder.decode(new byte[]{}, 94));
        EventReporter.attachEventHistory(item, config);
    }

    /**
     * Each call removes any queued code 5 and posts a new one, so flushes are debounced. For
     * example, with 200 ms, calls at t=0 and t=150 ms flush at t=350 ms. An empty list posts
     * nothing.
     */
    private void scheduleFlush(String tag) {
        int size = pendingItems.size();

        if (size == 0) {
            Logger2.info(StringCipher.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 59), config);
            return;
        }

        DispatchConfig setting = config.getDispatchConfig();

        if (handler.hasMessages(5)) {
            handler.removeMessages(5);
        }

        long delay = flushDelayMillis;

        if (setting != null) {
            if (setting.getUploadOptions() != null) {
                // The flush interval from the upload options replaces the 200 ms default when
                // present.
                delay = setting.getUploadOptions().getFlushInterval();
            }
        }

        handler.sendEmptyMessageDelayed(5, delay);
        int queueSize = pendingItems.size();
    }

    /**
     * Sends with flag false, so waitAndRetry follows every submit.
     */
    private void submitBatch(List<CacheItem> items, String tag, int level) {
        sendBatch(items, false, tag, level);
    }

    /**
     * processBatch sees the whole list, but only the first item picks the route; sendItem passes
     * only non-empty lists. Category 0, level 2 items are added to the batch unless subType is 3.
     * For multi-item, primary or variant configs, this applies only under code 74. Otherwise level
     * 1 and categories 1 to 3 are sent at once, and any other category is logged and dropped.
     */
    private void routeBatch(List<CacheItem> items, int level) {
        EventReporter.processBatch(items, config);
        CacheItem item = items.get(0);

        if (item == null) {
            Logger2.error(StringCipher.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 187), config);
            return;
        }

        int size = items.size();
        boolean multiple = size > 1;

        if (multiple || EventReporter.isPrimaryType(config) || EventReporter.isVariantType(config)) {
            boolean meetsCondition = item.getCategory() == 0 && item.getLevel() == 2 && level == 74;
            // For example, one category 0, level 2 item with subType 1 under code 74 goes to
            // addToBatch, while subType 3 is sent immediately.
            if (meetsCondition) {
                if (item.getSubType() == 3) {
                    submitBatch(items, StringCipher.decode(new byte[]{}, 24), level);
                } else {
                    addToBatch(items, StringCipher.decode(new byte[]{}, 114), level);
                }
            } else {
                submitBatch(items, StringDecoder.decode(new byte[]{}, 103), level);
            }
        } else if (item.getLevel() == 1) {
            String tag = StringDecoder.decode(new byte[]{}, 189);
            submitBatch(items, tag, level);
        } else {
            if (item.getCategory() == 0) {
                if (item.getLevel() == 2) {
                    if (item.getSubType() == 3) {
                        submitBatch(items, StringDecoder.decode(new byte[]{}, 5), level);
                    } else {
                        addToBatch(items, StringDecoder.decode(new byte[]{}, 141), level);
                    }

                    return;
                }
            }

            String tag;

            if (item.getCategory() == 1) {
                tag = StringDecoder.decode(new byte[]{}, 68);
                submitBatch(items, tag, level);
            } else {
                if (item.getCategory() == 3) {
                    tag = StringDecoder.decode(new byte[]{}, 247);
                    submitBatch(items, tag, level);
                } else {
                    if (item.getCategory() == 2) {
                        tag = StringDecoder.decode(new byte[]{}, 136);
                        submitBatch(items, tag, level);
                    } else {
                        String type = StringCipher.decode(new byte[]{}, 29);
                        String warnMsg = StringDecoder.decode(new byte[]{}, 143);
                        Logger2.error(type, warnMsg, config);
                    }
                }
            }
        }
    }


    /**
     * flag true, used only by enqueue, skips waitAndRetry; all other callers pass false.
     */
    private void sendBatch(List<CacheItem> event, boolean flag, String tag, int level) {
        batchSender.enqueue(event, flag, tag, level, lock, strategy);
        if(!flag){
            waitAndRetry(level);
        }
    }

    /**
     * Flushes pending items first. For code 72 it then blocks the handler thread on lock for up to
     * 5 s, and if the wait ended early and the service is still unavailable, it reposts code 72
     * through postAction.
     */
    private void waitAndRetry(int level) {
        scheduleFlush(StringDecoder.decode(new byte[]{}, 136));

        EventReporter.mapCodeToName(level);
        if (level == 72) {
            synchronized (lock) {
                try {
                    long before = System.nanoTime();
                    lock.wait(waitMillis);
                    long elapsed = System.nanoTime() - before;
                    // The wait ran (almost) the full timeout without a notify
                    if (elapsed >= (waitMillis * 1_000_000L) || (waitMillis * 1_000_000L) - elapsed < 50_000_000L) {
                        Logger2.error(StringDecoder.decode(new byte[]{}, 190), StringCipher.decode(new byte[]{}, 28), config);
                        return;
                    }
                    boolean serviceOk = isAvailable();
                    if (!serviceOk) {
                        // When loader reports paused, the chain stops without counting a retry.
                        boolean connected = loader.isPaused();
                        if (connected) {
                            Logger2.error(StringCipher.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 175), config);
                            return;
                        }
                        StatsReporter.increment(TaskScheduler.DefaultConfig.retryTriggered(), 1, config);
                        retryCount = retryCount + 1;
                        // From the initial 30, reposts happen at counts 31 through 49, which is 19
                        // retries. At 50 the counter resets to 0 and queued 72s are removed, so a
                        // later chain allows 49 retries.
                        if (retryCount < 50) {
                            Logger2.warn(StringDecoder.decode(new byte[]{}, 112), StringCipher.decode(new byte[]{}, 171) + retryCount, config);
                            String tag = StringDecoder.decode(new byte[]{}, 116);
                            postAction(72, tag);
                            return;
                        } else {
                            retryCount = 0;
                            boolean pending = handler.hasMessages(72);
                            if (pending) {
                                handler.removeMessages(72);
                            }
                            Logger2.error(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 240) + retryCount, config);
                        }
                    } else {
                        Logger2.error(StringCipher.decode(new byte[]{}, 137), StringCipher.decode(new byte[]{}, 118), config);
                        return;
                    }
                } catch (InterruptedException e) {
                    String msg = e.getMessage();
                    Logger2.error(StringCipher.decode(new byte[]{}, 156), StringCipher.decode(new byte[]{}, 224) + msg, config);
                    return;
                }
            }
        } else {
            // Any non-72 send ends a 72 retry chain by resetting the counter and removing queued
            // 72 messages.
            retryCount = 0;
            boolean exists = handler.hasMessages(72);
            if (exists) {
                handler.removeMessages(72);
            }
        }
    }



}
