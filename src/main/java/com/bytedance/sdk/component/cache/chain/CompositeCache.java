/*
 * Puts a rule-filter chain (QueueCacheChain) and a store chain (CacheHandlerChain), both built
 * from the same RequestConfig, behind one CacheHandler. The pendingKeys queue is shared with the
 * filter chain. query records the key of every item it returns, and delete removes those keys
 * again, so items already handed out but not yet deleted are kept out of later store results.
 * Items reach the filter chain only when they are not reportable or the dispatcher is unavailable.
 * Every non-null item reaches the store chain. Every overridden method except queryExcluding is
 * synchronized on the instance.
 */
package com.bytedance.sdk.component.cache.chain;

import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.ei.dispatch.EventDispatcher;
import com.strings.protect.codec.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import text.protect.runtime.codec.impl.TextDecoder;

public class CompositeCache implements CacheHandler {
    // Keys of items already handed out by query() and not yet deleted.
    private final Queue<String> pendingKeys = new ConcurrentLinkedQueue();
    private RequestConfig config;
    private EventDispatcher dispatcher;
    /**
     * Shares pendingKeys directly, since the same queue instance is passed to its constructor.
     */
    private final CacheHandler queueChain;
    private final CacheHandlerChain handlerChain;

    public CompositeCache(RequestConfig config, EventDispatcher dispatcher) {
        this.config = config;
        this.dispatcher = dispatcher;
        this.queueChain = new QueueCacheChain(this.pendingKeys, config);
        this.handlerChain = new CacheHandlerChain(config);
    }

    /**
     * One item can reach both chains. The filter chain gets it when EventReporter.isReportable is
     * false or the dispatcher is unavailable, and the store chain gets it whenever it is non-null.
     * The null check guards only the store chain.
     */
    @Override
    public synchronized void store(CacheItem cacheItem) {
        if (!EventReporter.isReportable(cacheItem, this.config) || !this.dispatcher.isAvailable()) {
            this.queueChain.store(cacheItem);
        }
        if (cacheItem != null) {
            this.handlerChain.store(cacheItem);
        }
    }

    /**
     * Runs three independent steps in order, each in its own try: drop the items' keys from
     * pendingKeys, delete through the filter chain, then delete through the store chain. A failure
     * in one step is logged and does not stop the next. Only the store chain's result, or a failed
     * CacheResult built from its exception, is returned.
     */
    @Override
    public synchronized CacheResult delete(int code, List<CacheItem> items, int p) {
        CacheResult cacheResult;
        try {
            for (CacheItem item : items) {
                // ConcurrentLinkedQueue.remove drops one occurrence per call. Once a key is gone,
                // a later query may return that item again if a store still holds it.
                this.pendingKeys.remove(item.getKey());
            }
        } catch (Throwable e) {
            CacheResult cacheResult2 = new CacheResult();
            cacheResult2.setSuccess(false);
            cacheResult2.setMessage(StringDecoder.decode(new byte[]{}, 133) + e.getMessage());
            Logger2.error(e.getMessage(), this.config);
        }
        try {
            this.queueChain.delete(code, items, p);
        } catch (Throwable e2) {
            CacheResult cacheResult3 = new CacheResult();
            cacheResult3.setSuccess(false);
            cacheResult3.setMessage(TextDecoder.decode(new byte[]{}, 138) + e2.getMessage());
            Logger2.error(e2.getMessage(), this.config);
        }
        try {
            cacheResult = this.handlerChain.delete(code, items, p);
        } catch (Exception e3) {
            CacheResult cacheResult4 = new CacheResult();
            cacheResult4.setSuccess(false);
            cacheResult4.setMessage(StringDecoder.decode(new byte[]{}, 135) + e3.getMessage());
            Logger2.error(e3.getMessage(), this.config);
            cacheResult = cacheResult4;
        }
        return cacheResult;
    }

    /**
     * The filter chain is asked first. If it returns items and queryType is a primary code, the
     * store chain is queried with the first filter item and the filter item count as batchSize,
     * and the two sets are merged by key. If the filter chain returns nothing, the store chain is
     * queried directly, excluding pending keys. Every returned key is appended to pendingKeys. An
     * empty list, never null, is returned when nothing is found.
     */
    @Override
    public synchronized List<CacheItem> query(int queryType, CacheItem cacheItem, boolean first, String query) {
        List<CacheItem> memoryItems = this.queueChain.queryExcluding(queryType, cacheItem, first, null);
        if (memoryItems != null && memoryItems.size() != 0) {
            int memSize = memoryItems.size();
            if (EventReporter.isPrimaryCode(queryType)) {
                List<CacheItem> diskItems = this.handlerChain.queryAll(memoryItems.get(0), memSize, queryType, first);
                if (diskItems != null && diskItems.size() != 0) {
                    int diskSize = diskItems.size();
                    // Keying by item key collapses duplicate keys, and the later item wins.
                    HashMap<String, CacheItem> map = new HashMap<>();
                    for (CacheItem item : diskItems) {
                        map.put(item.getKey(), item);
                    }
                    // Stored items whose keys are already pending are left out.
                    List<String> diskKeys = new ArrayList<>(this.pendingKeys);
                    int keysSize = diskKeys.size();
                    for (CacheItem diskItem : diskItems) {
                        boolean exists = false;
                        Iterator<String> it2 = diskKeys.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            String k = it2.next();
                            if (TextUtils.equals(diskItem.getKey(), k)) {
                                exists = true;
                                break;
                            }
                        }
                        if (exists) {
                            String key = diskItem.getKey();
                            map.remove(key);
                        }
                    }
                    // Filter items overwrite store items with the same key. For example, store
                    // items A, B, C with B pending, plus filter items C′ and D, give A, C′, D.
                    for (CacheItem memItem : memoryItems) {
                        map.put(memItem.getKey(), memItem);
                    }
                    // The filter chain's returned list is cleared and refilled as the result. Its
                    // order follows HashMap iteration, not the order either chain returned.
                    memoryItems.clear();
                    Set<String> keys = map.keySet();
                    int finalSize = map.size();
                    for (String key2 : keys) {
                        memoryItems.add(map.get(key2));
                    }
                    diskItems.clear();
                }
            }
        } else {
            // The same snapshot serves as the exclusion list for the store query and is used again
            // below to strip matching keys from the result.
            List<String> keys2 = new ArrayList<>(this.pendingKeys);
            int k2 = keys2.size();
            memoryItems = this.handlerChain.queryExcluding(queryType, cacheItem, first, keys2);
            if (memoryItems != null && memoryItems.size() != 0) {
                int foundSize = memoryItems.size();
                HashMap<String, CacheItem> map2 = new HashMap<>();
                for (CacheItem item2 : memoryItems) {
                    map2.put(item2.getKey(), item2);
                }
                if (k2 != 0) {
                    for (String key3 : keys2) {
                        if (map2.get(key3) != null) {
                            map2.remove(key3);
                        }
                    }
                }
                memoryItems.clear();
                Set<String> keys3 = map2.keySet();
                int totalResults = map2.size();
                for (String key4 : keys3) {
                    memoryItems.add(map2.get(key4));
                }
            }
        }
        // Returns a fresh list rather than null, so callers can iterate without checks.
        if (memoryItems == null || memoryItems.isEmpty()) {
            return new ArrayList();
        }
        int size = memoryItems.size();
        // Keys are recorded after the merge, so only items actually returned become pending, and
        // they stay pending until delete removes them.
        for (CacheItem item3 : memoryItems) {
            this.pendingKeys.offer(item3.getKey());
        }
        return memoryItems;
    }

    /**
     * The filter chain is checked for every type, the store chain only for primary codes. Each hit
     * logs a warning including subType before returning true.
     */
    @Override
    public synchronized boolean exists(int type, String subType, CacheItem item) {
        if (this.queueChain.exists(type, subType, item)) {
            Logger2.warn(TextDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 76) + subType, this.config);
            return true;
        } else if (EventReporter.isPrimaryCode(type) && this.handlerChain.exists(type, subType, item)) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 180) + subType, this.config);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public List<CacheItem> queryExcluding(int queryType, CacheItem cacheItem, boolean first, List<String> keys) {
        return null;
    }
}
