/*
 * Buffers cache items in memory and writes them to a database table in batches, and answers count
 * and limit questions about that table for an upload chain. addEntry appends acceptable items to
 * pendingEntries and posts flushTask at most once per delay window on a handler from
 * HandlerHolder. The task snapshots and clears the buffer under the instance lock, then calls
 * insertEntries outside it. fetchBatch, hasReachedLimit and hasRows use the FrequencyLimit policy
 * together with countRows, and queryEntries drops items whose event id is in an exclusion list.
 * Subclasses supply the table name and the RequestConfig used to pick the handler.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.obfuscator.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.cache.chain.BaseDbCache;
import com.bytedance.sdk.component.cache.chain.CacheResult;
import com.bytedance.sdk.component.ei.database.provider.ProviderHelper;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.thread.HandlerHolder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import guard.runtime.text.codec.impl.ByteStringDecoder;

public abstract class AbstractDbCache extends BaseDbCache implements CacheOperations {
    private final Context appContext;
    /**
     * When null, fetchBatch returns null and hasReachedLimit and hasRows return false.
     */
    private FrequencyLimit policy;
    private RequestConfig logConfig;

    /**
     * Written under the instance lock by addEntry and flushTask; entries wait here until flushTask
     * moves them to the table.
     */
    public final List<CacheItem> pendingEntries = new ArrayList<>();
    /**
     * True while a flushTask post is outstanding, so a burst of addEntry calls shares one delayed
     * write instead of posting a task each.
     */
    private boolean scheduled = false;

    // Moves the buffered entries into the database in one batch.
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            List<CacheItem> snapshot;
            synchronized (AbstractDbCache.this) {
                // An empty buffer, for example after removeEntries emptied it, only resets the
                // flag.
                if (pendingEntries.isEmpty()) {
                    scheduled = false;
                    return;
                }
                // Copying then clearing under the lock lets insertEntries run without holding it;
                // entries added meanwhile go to the next flush, which they schedule because
                // scheduled is reset here.
                snapshot = new ArrayList<>(pendingEntries);
                pendingEntries.clear();
                scheduled = false;
            }
            insertEntries(snapshot);
        }
    };

    /**
     * Called from synchronized addEntry, so checking and setting scheduled happen under the lock.
     */
    private void scheduleFlush() {
        if (!scheduled) {
            HandlerHolder holder = HandlerHolder.getInstance(getTaskExecutor());
            holder.getHandler().postDelayed(flushTask, holder.getTimeoutMs());
            scheduled = true;
        }
    }

    public AbstractDbCache(Context appContext, RequestConfig requestConfig, FrequencyLimit frequencyLimit) {
        this.appContext = appContext;
        this.logConfig = requestConfig;
        this.policy = frequencyLimit;
    }


    public abstract RequestConfig getTaskExecutor();

    public abstract String getTableName();

    /**
     * Takes the first column of the first row of a query on the table as the count; yields 0 if no
     * cursor comes back or the query throws.
     */
    public int countRows() {
        int total = 0;
        Cursor c = null;
        try {
            c = ProviderHelper.query(getContext(), getTableName(), new String[]{}, null, null, null, null, null, logConfig);
            if (c != null) {
                c.moveToFirst();
                total = c.getInt(0);
            }
        } catch (Exception ignore) {
        } finally {
            // Closed in finally so the cursor is released even when reading it throws.
            if (c != null) {
                try {
                    c.close();
                } catch (Exception ignored) {
                }
            }
        }
        return total;
    }

    public Context getContext() {
        return appContext;
    }


    /**
     * Returns a batch only when code passes EventReporter.isPrimaryCode and last passes isExpired;
     * its size is the policy maximum minus the count already uploaded, so max 100 and uploaded 30
     * asks for 70 rows, while uploaded 100 or more gives null.
     */
    public List<CacheItem> fetchBatch(int code,int uploaded,CacheItem last,boolean isInit) {
        if (policy == null) {
            return null;
        }
        if (last != null && EventReporter.isPrimaryCode(code) && isExpired(last)) {
            int limit = policy.getMaxCount();
            if (limit <= uploaded) {
                return null;
            }
            int need = limit - uploaded;
            return queryLimited(need, StringDecoder.decode(new byte[]{}, 209), code, isInit);
        }
        return null;
    }

    /**
     * Items failing isExpired, or lacking a payload or event id, are dropped before buffering.
     */
    public synchronized void addEntry(CacheItem entry) {
        if (!isExpired(entry)) {
            return;
        }
        if (entry.getPayload() == null || TextUtils.isEmpty(entry.getEventId())) {
            return;
        }
        pendingEntries.add(entry);
        scheduleFlush();
    }

    // Codes 200, -1 and -3 delete the batch; any other code is only recorded.
    public CacheResult buildDeleteResult(int code,List<CacheItem> batch) {
        CacheResult result = new CacheResult();
        boolean valid = true;
        // A null or empty batch, a null first item, or a first item failing isExpired gives false
        // without touching the table; the first item stands for the whole batch.
        if (batch == null || batch.size() == 0 || batch.get(0) == null) {
            valid = false;
        } else if (!isExpired(batch.get(0))) {
            valid = false;
        }
        if (!valid) {
            result.setResult(false);
            return result;
        }
        if (code == 200 || code == -1 || code == -3) {
            result.setResult(delete(batch));
        } else {
            result.setResult(StringDecoder.decode(new byte[]{}, 98).concat(String.valueOf(code)));
        }
        result.setResult(true);
        return result;
    }

    /**
     * Runs on the handler thread from flushTask; all entries go in one provider insert, then each
     * gets session info attached.
     */
    public void insertEntries(List<CacheItem> entries) {
        ProviderHelper.insert(getContext(), getTableName(), entries, logConfig);
        for (CacheItem item : entries) {
            EventReporter.attachSessionInfo(item, logConfig, ByteStringDecoder.decode(new byte[]{}, 244));
        }
    }

    /**
     * Loads one page of up to limit items in the given order and removes excluded ids; returns
     * null when nothing is left.
     */
    @Override
    public List<CacheItem> queryEntries(int limit, CacheItem lastScanned, boolean ascending,List<String> excluded,
        String dirPath) {
        List<CacheItem> page =
                queryPage(ByteStringDecoder.decode(new byte[]{}, 123), limit, ascending);

        if (filterExcluded(page, excluded)) {
            getTableName();
            page.size();
            return page;
        }
        return null;
    }

    /**
     * Removes buffered entries whose event id is in excluded before they reach the table; a null
     * or empty list does nothing, and any exception is logged with the table name.
     */
    public void removeEntries(List<String> excluded){
        if(excluded!=null&&!excluded.isEmpty()){
            try{
                Iterator<CacheItem> pending =pendingEntries.iterator();
                while (pending.hasNext()){
                    CacheItem pe = pending.next();
                    if(pe==null)continue;
                    String tag =pe.getEventId();
                    if (!TextUtils.isEmpty(tag) && excluded.contains(tag)) {
                        pending.remove();
                    }
                }
            }catch (Throwable t){
                Logger2.info(StringDecoder.decode(new byte[]{}, 108), getTableName() + StringDecoder.decode(new byte[]{}, 21) + t.getMessage(), logConfig.getLogTag());
            }
        }
    }

    /**
     * True once the table holds at least the policy minimum, e.g. minimum 10 and 12 rows gives
     * true; batchLimit only appears in the log line.
     */
    @Override
    public boolean hasReachedLimit(int batchLimit, String dirPath, CacheItem last) {
        if (policy == null) {
            return false;
        }
        int current = countRows();
        int policyMin = policy.getMinCount();
        Logger2.info(new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 223)).append(getTableName()).append(StringDecoder.decode(new byte[]{}, 227)).append(current).append(ByteStringDecoder.decode(new byte[]{}, 193)).append(policyMin).append(ByteStringDecoder.decode(new byte[]{}, 57)).append(EventReporter.mapCodeToName(batchLimit)).toString(), logConfig);
        return current >= policyMin;
    }

    /**
     * True when the table has at least one row.
     */
    @Override
    public boolean hasRows(String dirPath) {
        if (policy == null) {
            return false;
        }
        int current = countRows();
        Logger2.info(new StringBuilder(StringDecoder.decode(new byte[]{}, 220)).append(getTableName()).append(StringDecoder.decode(new byte[]{}, 215)).append(current).toString(), logConfig);
        return current > 0;
    }

    // Drops entries whose id is excluded; true if any entries remain.
    private boolean filterExcluded(List<CacheItem> entries, List<String> excluded) {
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        // With no exclusions the list is returned untouched.
        if (excluded == null || excluded.isEmpty()) {
            return !entries.isEmpty();
        }
        try {
            Iterator<CacheItem> it = entries.iterator();
            while (it.hasNext()) {
                CacheItem entry = it.next();
                // Null entries are kept and count toward the non-empty result.
                if (entry == null) {
                    continue;
                }
                String tag2 = entry.getEventId();
                if (!TextUtils.isEmpty(tag2) && excluded.contains(tag2)) {
                    it.remove();
                }
            }
        } catch (Throwable t) {
            Logger2.info(StringDecoder.decode(new byte[]{}, 173), new StringBuilder(StringDecoder.decode(new byte[]{}, 234)).append(t.getMessage()).toString(), logConfig);
        }
        // If the loop threw, removals made before the exception stay in effect.
        return !entries.isEmpty();
    }
}
