/*
 * Keeps an ordered list of RuleFilter objects chosen by the same six DataLimiter checks, in the
 * same order and with the same FrequencyLimit choices, that CacheHandlerChain uses for its stores.
 * Every filter is given the caller's key queue. store hands each item to every filter. delete,
 * queryExcluding and exists walk the list and stop at the first filter that gives a successful
 * result, a non-empty list or true.
 */
package com.bytedance.sdk.component.cache.chain;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.ei.filter.rules.ClickRuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.ConfigRuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.DownloadRuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.InstallRuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.RuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.ScriptRuleFilter;
import com.bytedance.sdk.component.ei.filter.rules.ShowRuleFilter;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.event.impl.dispatch.DataLimiter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

import text.protect.runtime.codec.impl.TextDecoder;

public class QueueCacheChain implements CacheHandler {
    /**
     * Empty when no check passes. In that case store does nothing, delete and queryExcluding
     * return null, and exists returns false.
     */
    private List<RuleFilter> handlers = new ArrayList();

    /**
     * Each filter receives the same queue instance. When built by CompositeCache, this is its
     * pendingKeys, so keys it adds or removes are visible to all filters.
     */
    public QueueCacheChain(Queue<String> queue, RequestConfig config) {
        if (DataLimiter.isMemoryEnabled(config)) {
            this.handlers.add(new ScriptRuleFilter(config.getDiskLimit(), queue, config));
        }
        if (DataLimiter.isFileEnabled(config)) {
            // Uses getFileLimit when it is set and getDefaultLimit otherwise.
            FrequencyLimit limit = config.getFileLimit() != null ? config.getFileLimit() : config.getDefaultLimit();
            this.handlers.add(new ClickRuleFilter(limit, queue, config));
        }
        if (DataLimiter.isNetworkEnabled(config)) {
            this.handlers.add(new ConfigRuleFilter(config.getDefaultLimit(), queue, config));
        }
        if (DataLimiter.isResourceEnabled(config)) {
            this.handlers.add(new InstallRuleFilter(config.getDefaultLimit(), queue, config));
        }
        if (DataLimiter.isDbEnabled(config)) {
            this.handlers.add(new ShowRuleFilter(config.getDbLimit(), queue, config));
        }
        if (DataLimiter.isLegacyEnabled(config)) {
            this.handlers.add(new DownloadRuleFilter(config.getLegacyLimit(), queue, config));
        }
    }

    @Override
    public void store(CacheItem cacheItem) {
        for (RuleFilter handler : this.handlers) {
            handler.add(cacheItem);
        }
    }

    @Override
    public CacheResult delete(int type, List<CacheItem> list, int category) {
        CacheResult cacheResult = null;
        Iterator<RuleFilter> it2 = this.handlers.iterator();
        while (true) {
            if (it2.hasNext()) {
                RuleFilter handler = it2.next();
                cacheResult = handler.remove(type, list, category);
                if (cacheResult.isSuccess()) {
                    break;
                }
            } else {
                break;
            }
        }
        return cacheResult;
    }

    @Override
    public List<CacheItem> queryExcluding(int queryType, CacheItem cacheItem, boolean fromDisk, List<String> keys) {
        for (RuleFilter handler : this.handlers) {
            List<CacheItem> items = handler.query(queryType, cacheItem, fromDisk, keys, TextDecoder.decode(new byte[]{}, 237));
            if (items != null && items.size() != 0) {
                return items;
            }
        }
        return null;
    }

    @Override
    public List<CacheItem> query(int queryType, CacheItem cacheItem, boolean fromDisk, String keys) {
        return null;
    }

    @Override
    public boolean exists(int type, String subType, CacheItem item) {
        for (RuleFilter handler : this.handlers) {
            if (handler.contains(type, subType, item)) {
                return true;
            }
        }
        return false;
    }
}
