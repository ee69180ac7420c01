package com.bytedance.sdk.component.ei.filter.rules;

import com.bytedance.sdk.component.cache.chain.CacheResult;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * An in-memory queue of the events that a rule accepts, at most the limit's maximum; a batch is
 * handed out once at least the minimum is queued.
 */
public abstract class RuleFilter<T extends CacheItem> {
    protected final FrequencyLimit limit;
    protected final Queue<String> logQueue;
    protected final String name;
    protected final RequestConfig config;
    private final LinkedList<T> items = new LinkedList<>();

    public RuleFilter(FrequencyLimit limit, Queue<String> logQueue, String name, RequestConfig config) {
        this.limit = limit;
        this.logQueue = logQueue;
        this.name = name;
        this.config = config;
    }

    public abstract boolean accept(T item);

    public synchronized void add(T item) {
        if (item == null || !accept(item)) {
            return;
        }
        items.addLast(item);
        while (limit != null && items.size() > limit.getMaxCount()) {
            items.removeFirst();
        }
        if (logQueue != null) {
            logQueue.offer(name);
        }
    }

    /** Drops the sent events when this rule keeps them. */
    public synchronized CacheResult remove(int type, List<T> sent, int category) {
        CacheResult result = new CacheResult();
        if (sent != null && !sent.isEmpty() && sent.get(0) != null && accept(sent.get(0))) {
            items.removeAll(sent);
            result.setSuccess(true);
        }
        return result;
    }

    /** A batch of the queued events (none of the excluded keys), or null when too few are queued. */
    public synchronized List<T> query(int type, T last, boolean fromDisk, List<String> excludedKeys, String tag) {
        int min = limit == null ? 1 : limit.getMinCount();
        if (items.size() < Math.max(1, min)) {
            return null;
        }
        List<T> batch = new ArrayList<>();
        for (T item : items) {
            if (excludedKeys == null || !excludedKeys.contains(item.getKey())) {
                batch.add(item);
            }
        }
        return batch.isEmpty() ? null : batch;
    }

    public synchronized boolean contains(int type, String subType, T item) {
        return item != null && items.contains(item);
    }
}
