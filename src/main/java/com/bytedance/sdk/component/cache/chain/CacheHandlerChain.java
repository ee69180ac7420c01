/*
 * Fans cache operations out over an ordered list of AbstractDbCache stores built from a
 * RequestConfig. The constructor decides which stores exist. Each one is gated by its own
 * DataLimiter check and paired with a FrequencyLimit taken from the config, and stores are
 * appended in a fixed order that then sets the priority for every lookup. Writes go to every
 * store. Deletes, batch fetches, filtered queries and limit checks walk the list and stop at the
 * first store that gives a usable answer.
 */
package com.bytedance.sdk.component.cache.chain;

import android.content.Context;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.ei.cache.store.AbstractDbCache;
import com.bytedance.sdk.component.ei.cache.store.EventCache;
import com.bytedance.sdk.component.ei.cache.store.EventStore;
import com.bytedance.sdk.component.event.core.chain.store.db.LegacyCache;
import com.bytedance.sdk.component.ei.cache.store.ReportCache;
import com.bytedance.sdk.component.ei.cache.store.SqlCacheSource;
import com.bytedance.sdk.component.event.core.chain.store.db.SqliteCache;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.bytedance.sdk.component.event.impl.dispatch.DataLimiter;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.utils.ErrorLogger;
import com.strings.protect.codec.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Apart from config, the stores and their limits are read only through handlers once construction
 * ends.
 */
public class CacheHandlerChain implements CacheHandler {
    /**
     * Every operation iterates this list from the front, so earlier stores win. If no DataLimiter
     * check passes, the list stays empty: store does nothing, delete returns null, the queries
     * return null and exists returns false.
     */
    private List<AbstractDbCache> handlers = new ArrayList();
    private RequestConfig config;
    private FrequencyLimit diskHandler;
    private SqlCacheSource memoryHandler;
    private FrequencyLimit fileHandler;
    private SqliteCache sqliteHandler;
    private FrequencyLimit assetHandler;
    private EventStore networkHandler;
    private FrequencyLimit secondaryHandler;
    private EventCache resourceHandler;
    private FrequencyLimit backupHandler;
    private ReportCache dbHandler;
    private FrequencyLimit tempHandler;
    private LegacyCache legacyHandler;

    /**
     * All enabled stores share the Context from config. They are appended in the order
     * isMemoryEnabled, isFileEnabled, isNetworkEnabled, isResourceEnabled, isDbEnabled,
     * isLegacyEnabled, and that order decides which store answers first later.
     */
    public CacheHandlerChain(RequestConfig config) {
        this.config = config;
        Context context = this.config.getContext();
        if (DataLimiter.isMemoryEnabled(this.config)) {
            this.diskHandler = this.config.getDiskLimit();
            this.memoryHandler = new SqlCacheSource(context, this.diskHandler, this.config);
            this.handlers.add(this.memoryHandler);
        }
        if (DataLimiter.isFileEnabled(this.config)) {
            // The file store uses getFileLimit when it is set and getDefaultLimit otherwise. The
            // network and resource stores always use getDefaultLimit.
            if (this.config.getFileLimit() != null) {
                this.fileHandler = this.config.getFileLimit();
            } else {
                this.fileHandler = this.config.getDefaultLimit();
            }
            this.sqliteHandler = new SqliteCache(context, this.fileHandler, this.config);
            this.handlers.add(this.sqliteHandler);
        }
        if (DataLimiter.isNetworkEnabled(this.config)) {
            this.assetHandler = this.config.getDefaultLimit();
            this.networkHandler = new EventStore(context, this.assetHandler, this.config);
            this.handlers.add(this.networkHandler);
        }
        if (DataLimiter.isResourceEnabled(this.config)) {
            this.secondaryHandler = this.config.getDefaultLimit();
            this.resourceHandler = new EventCache(context, this.secondaryHandler, this.config);
            this.handlers.add(this.resourceHandler);
        }
        if (DataLimiter.isDbEnabled(this.config)) {
            this.backupHandler = this.config.getDbLimit();
            this.dbHandler = new ReportCache(context, this.backupHandler, this.config);
            this.handlers.add(this.dbHandler);
        }
        if (DataLimiter.isLegacyEnabled(this.config)) {
            this.tempHandler = this.config.getLegacyLimit();
            this.legacyHandler = new LegacyCache(context, this.tempHandler, this.config);
            this.handlers.add(this.legacyHandler);
        }
    }

    /**
     * A null item is ignored. The timestamp is set once, before the loop, so every store receives
     * the same item with the same time. Any failure is logged and counted through StatsReporter.
     * Stores earlier in the list keep the item, while stores after the failing one never receive
     * it.
     */
    @Override
    public void store(CacheItem item) {
        if (item == null) {
            return;
        }
        try {
            item.setTimestamp(System.currentTimeMillis());
            for (AbstractDbCache handler : this.handlers) {
                handler.addEntry(item);
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e);
            StatsReporter.increment(TaskScheduler.DefaultConfig.defaultConfig(), 1, this.config);
        }
    }

    /**
     * Asks each store in list order for a delete result and returns the first successful one. For
     * example, with three stores where only the second succeeds, the third is never asked. If none
     * succeeds, the last store's failed result is returned. totalDeleted is not passed on.
     */
    @Override
    public CacheResult delete(int numToDelete, List<CacheItem> itemsToDelete, int totalDeleted) {
        CacheResult cacheResult = null;
        Iterator<AbstractDbCache> it2 = this.handlers.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            AbstractDbCache handler = it2.next();
            cacheResult = handler.buildDeleteResult(numToDelete, itemsToDelete);
            if (cacheResult.isSuccess()) {
                break;
            }
        }
        return cacheResult;
    }

    /**
     * Returns the first non-empty batch, so later stores are consulted only when earlier ones give
     * null or an empty list; returns null when every store does. Note that fetchBatch takes
     * queryType before batchSize.
     */
    public List<CacheItem> queryAll(CacheItem cacheItem, int batchSize, int queryType, boolean forceRefresh) {
        for (AbstractDbCache handler : this.handlers) {
            List<CacheItem> items = handler.fetchBatch(queryType, batchSize, cacheItem, forceRefresh);
            if (items != null && items.size() != 0) {
                return items;
            }
        }
        return null;
    }

    /**
     * Follows the same first-non-empty rule as queryAll, forwarding the caller's keys list to
     * queryEntries together with a fixed string argument.
     */
    @Override
    public List<CacheItem> queryExcluding(int queryType, CacheItem cacheItem, boolean forceRefresh, List<String> keys) {
        for (AbstractDbCache handler : this.handlers) {
            List<CacheItem> items = handler.queryEntries(queryType, cacheItem, forceRefresh, keys, StringDecoder.decode(new byte[]{}, 236));
            if (items != null && items.size() != 0) {
                return items;
            }
        }
        return null;
    }

    @Override
    public List<CacheItem> query(int queryType, CacheItem cacheItem, boolean forceRefresh, String keys) {
        return null;
    }

    /**
     * Returns true as soon as any store's hasReachedLimit reports true for this type, subType and
     * item. Returns false when every store declines or the list is empty.
     */
    @Override
    public boolean exists(int type, String subType, CacheItem item) {
        for (AbstractDbCache handler : this.handlers) {
            if (handler.hasReachedLimit(type, subType, item)) {
                return true;
            }
        }
        return false;
    }
}
