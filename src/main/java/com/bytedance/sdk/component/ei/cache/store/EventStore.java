/*
 * Keeps an event cache in one database table reached through ProviderHelper: loadEntries reads up
 * to a capped number of rows, decrypts and parses each into a ResponseModel, and delete,
 * deleteKeys and updateStatus remove rows by key using conditions from buildBatchQuery. Every
 * statement uses getTableName(), which comes from the request config's cache info held in holder.
 * The shared invalidKeys list is filled during a load with keys whose value is empty, then deleted
 * and cleared in the same call's finally block. delete and deleteKeys also pass the removed keys
 * to the single-argument removeEntries.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheInfo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.DispatchConfig;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.ei.database.provider.ProviderHelper;
import com.bytedance.sdk.component.event.impl.dispatch.DataLimiter;
import com.bytedance.sdk.component.eventlog.core.strategy.StatsManager;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.strings.codec.runtime.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import guard.strings.codec.secondary.text.StringCipher;

import org.json.JSONObject;

public class EventStore extends AbstractDbCache {
    private final Context context;
    /**
     * Public and mutable; loadEntries clears it at the start of each load and again after deleting
     * the keys it collected.
     */
    public List<String> invalidKeys = new ArrayList<>();
    /**
     * Only the constructor assigns this private field, and it replaces null with the default
     * limit, so it is non-null after construction.
     */
    private FrequencyLimit config;
    public RequestConfig holder;

    public EventStore(Context context, FrequencyLimit frequencyLimit, RequestConfig responseHandle) {
        // The superclass receives the same default substitution, so both it and config hold a
        // non-null limit.
        super(context,
                responseHandle, frequencyLimit == null ? FrequencyLimit.defaultLimit() : frequencyLimit);
        this.context = context;
        config = frequencyLimit;
        holder = responseHandle;
        if (null == frequencyLimit) {
            config = FrequencyLimit.defaultLimit();
        }
    }

    // Builds the condition over the values in chunks of at most 1000 entries
    private static String buildBatchQuery(String fieldName, List<?> fieldValues, int batchSize, boolean isDelete) {
        // The operator and joiner strings depend on isDelete; every caller shown passes true.
        String funcName = isDelete ? StringDecoder.decode(new byte[]{}, 136) : StringCipher.decode(new byte[]{}, 171);
        String cond = isDelete ? StringCipher.decode(new byte[]{}, 172) : StringCipher.decode(new byte[]{}, 70);
        // Example: 2500 values with batchSize 1000 gives batch 1000 and batchCount 3, with
        // sublists [0,1000), [1000,2000) and [2000,2500). batchSize must be positive, or the
        // modulo below throws ArithmeticException.
        int batch = Math.min(batchSize, 1000);
        int total = fieldValues.size();
        // Ceiling division, so a partial last chunk still gets its own group.
        int batchCount = total % batch == 0 ? total / batch : total / batch + 1;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < batchCount; ++i) {
            int start = i * batch;
            int end = Math.min(start + batch, total);
            List<?> subList = fieldValues.subList(start, end);
            String joined = defaultIfEmpty(TextUtils.join(StringDecoder.decode(new byte[]{}, 76), subList), "");
            // The joiner goes before every chunk except the first, so groups are never led by it.
            if (i != 0) {
                sb.append(cond);
            }
            sb.append(fieldName).append(funcName).append(StringDecoder.decode(new byte[]{}, 251)).append(joined).append(StringDecoder.decode(new byte[]{}, 73));
        }

        // With an empty list, batchCount is 0 and the builder stays empty, so a fallback condition
        // built from the field name and operator is returned.
        return defaultIfEmpty(sb.toString(), fieldName + funcName + StringDecoder.decode(new byte[]{}, 29));
    }

    /**
     * Wraps s between a fixed prefix and suffix with no other change to s.
     */
    public static String quote(String s) {
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 107)).append(s).append(StringDecoder.decode(new byte[]{}, 102)).toString();
    }

    @Override
    public String delete(List<CacheItem> list) {
        // A null or empty list returns a fixed string without reporting or touching the database.
        if (list == null || list.size() == 0) {
            return StringDecoder.decode(new byte[]{}, 70);
        } else {
            List<String> keys = new LinkedList();
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                CacheItem item = (CacheItem) iterator.next();
                keys.add(item.getKey());
            }

            // The aggregate report is made from the full item list before the rows are deleted.
            EventReporter.reportAggregate(list, holder, getTableName());
            String sql = new StringBuilder(StringDecoder.decode(new byte[]{}, 242)).append(getTableName())
                    .append(StringDecoder.decode(new byte[]{}, 219)).append(buildBatchQuery(StringCipher.decode(new byte[]{}, 74), keys, 1000, true)).toString();
            String executeSql = ProviderHelper.execSql(getContext(), sql, holder);
            // Runs after the SQL call whatever string that call returns.
            removeEntries(keys);
            return executeSql;
        }
    }

    /**
     * Unlike delete, keys is not checked for null or empty; keys.size() throws on null. The stats
     * counter grows by the number of keys passed, not by the rows actually removed.
     */
    public String deleteKeys(List<String> keys) {
        String tableName = getTableName();
        int keysSize = keys.size();
        String sqlString = new StringBuilder(StringDecoder.decode(new byte[]{}, 127)).append(getTableName())
                .append(StringDecoder.decode(new byte[]{}, 217)).append(buildBatchQuery(StringCipher.decode(new byte[]{}, 241), keys, 1000, true)).toString();
        String execSql = ProviderHelper.execSql(getContext(), sqlString, holder);
        StatsReporter.increment(StatsManager.sInstance.getReporter(), keys.size(), holder);
        removeEntries(keys);
        return execSql;
    }

    @Override
    public RequestConfig getTaskExecutor() {
        return holder;
    }

    @Override
    public boolean isExpired(CacheItem taskStatePair) {
        // Expiry is decided entirely by EventReporter for each item.
        return EventReporter.isTimeoutState(taskStatePair);
    }

    /**
     * Collects the keys of the given entries and runs one statement over the table with a batched
     * key condition; the result string is ignored.
     */
    private void updateStatus(List<CacheItem> entries) {
        List<String> keys = new LinkedList<>();
        for (CacheItem entry : entries) {
            keys.add(entry.getKey());
        }
        String sql = StringCipher.decode(new byte[]{}, 90) + getTableName() + StringDecoder.decode(new byte[]{}, 190)
                + buildBatchQuery(StringDecoder.decode(new byte[]{}, 36), keys, 1000, true);
        ProviderHelper.execSql(getContext(), sql, holder);
    }

    @Override
    public String getTableName() {
        // A null cache info gives a null table name, which then goes into every SQL string and
        // query in this class.
        CacheInfo cacheInfo = holder.getCacheInfo();
        return cacheInfo != null ? cacheInfo.getName() : null;
    }

    @Override
    public List<CacheItem> loadEntries(int requestedCount, String orderBy, int code, boolean reverseQuery) {
        long limit = DataLimiter.queryLimit(requestedCount, getContext(), holder);
        Logger2.warn(getTableName() + StringDecoder.decode(new byte[]{}, 221) + limit + StringCipher.decode(new byte[]{}, 130) + requestedCount, holder);
        // Row limit is kept between 1 and 100
        long length = 1L;
        // Example: a limit of 0 or less gives 1, 40 gives 40, and 250 gives 100.
        if (limit > 0L) {
            length = limit;
            if (limit > 100L) {
                length = 100L;
            }
        }

        // The row cap is appended after orderBy to form the ordering clause passed to the query.
        String orderClause = orderBy + StringCipher.decode(new byte[]{}, 87) + length;
        List<CacheItem> events = new ArrayList();
        // Cleared so keys collected by an earlier load are not deleted a second time.
        invalidKeys.clear();

        Cursor cursor = ProviderHelper.query(getContext(), getTableName(), new String[]{}, null, null, null, null, orderClause, holder);
        if (cursor != null) {
            try {
                DispatchConfig holderEventDispatch = holder.getDispatchConfig();
                while (cursor.moveToNext()) {
                    try {
                        String key = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 67)));
                        String value = cursor.getString(cursor.getColumnIndex(StringCipher.decode(new byte[]{}, 236)));
                        int exist = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 63)));
                        int state = cursor.getInt(cursor.getColumnIndex(StringCipher.decode(new byte[]{}, 15)));
                        // Only rows whose flag column equals 1 are decrypted through the dispatch
                        // config; other values are used as stored.
                        if (exist == 1) {
                            value = holderEventDispatch.decrypt(value);
                        }

                        // Rows without content are collected and removed afterwards
                        if (TextUtils.isEmpty(value)) {
                            this.invalidKeys.add(key);
                            continue;
                        }

                        // Checked before adding, so the list can reach 101 models before the loop
                        // stops.
                        if (events.size() > 100) {
                            break;
                        }

                        JSONObject eventJson = new JSONObject(value);
                        String first = StringCipher.decode(new byte[]{89, 81, 86, 89, 77, 69, 65, 75, 97, 113, 68, 102, 49, 52, 82, 112, 81, 65, 61, 61, 10}, 80);
                        // When the nested string is present, it is parsed, given the row state and
                        // the current time, and written back into eventJson under another key.
                        String eventInfo = eventJson.optString(first);
                        if (!TextUtils.isEmpty(eventInfo)) {
                            JSONObject eventObj = new JSONObject(eventInfo);
                            eventObj.put(StringDecoder.decode(new byte[]{0, 101, 19, 108, 29, 124, 13, -55, -100, -98, -40}, 169), state);
                            eventObj.put(StringDecoder.decode(new byte[]{}, 204), System.currentTimeMillis());
                            eventJson.put(StringDecoder.decode(new byte[]{-31, -123, -40, -80, -64, -118, -22, 32, 95, 87, 4, -23, -64}, 28), eventObj.toString());
                        }

                        // Each model is tagged with getPendingStatus() as its code and
                        // getStoreType() as its status, 0 and 2 here.
                        ResponseModel model = new ResponseModel(key, eventJson);
                        model.setCode(getPendingStatus());
                        model.setStatus(getStoreType());
                        EventReporter.logDispatch(eventJson, model, holder, state);
                        events.add(model);
                    } catch (Throwable e) {
                        Logger2.error(e.getMessage(), holder);
                    }
                }
            } finally {
                // Runs even when the loop broke early, so empty-value rows found before the break
                // are still deleted.
                if (cursor != null) {
                    try {
                        cursor.close();
                        if (!this.invalidKeys.isEmpty()) {
                            deleteKeys(this.invalidKeys);
                            this.invalidKeys.clear();
                        }

                        // Only a primary code with a forward query triggers the purge; 86400000L *
                        // 7 is 604,800,000 ms, seven days. Any exception here is swallowed.
                        if (EventReporter.isPrimaryCode(code) && !reverseQuery) {
                            removeEntries(events, 5, 86400000L * 7);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        Logger2.warn(getTableName() + StringDecoder.decode(new byte[]{}, 37) + events.size(), holder);

        return events;
    }

    public static String quoteValue(String s) {
        return new StringBuilder(StringCipher.decode(new byte[]{}, 1)).append(s).append(StringDecoder.decode(new byte[]{}, 215)).toString();
    }

    @Override
    public List<CacheItem> loadRecent(String orderBy, int code, boolean reverseQuery) {
        // Loads up to the limit's maximum count, subject to the 1 to 100 cap in loadEntries.
        return config == null ? new ArrayList() : loadEntries(config.getMaxCount(), orderBy, code, reverseQuery);
    }

    private void deleteExpired(int count, long ttl) {
        // Example: with ttl of seven days, cutoff is the current time minus 604,800,000 ms; cutoff
        // and count are passed to the delete as string arguments.
        long cutoff = System.currentTimeMillis() - ttl;
        ProviderHelper.delete(getContext(), getTableName(), StringDecoder.decode(new byte[]{}, 190), new String[]{"" + cutoff, "" + count}, holder);
    }

    public void removeEntries(List<CacheItem> items, int count, long ttl) {
        // A null or empty list does nothing, and failures in either step are swallowed, so callers
        // never see an exception.
        if (items != null && items.size() != 0) {
            try {
                updateStatus(items);
                deleteExpired(count, ttl);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Treats both null and "" as empty, per TextUtils.isEmpty.
     */
    private static String defaultIfEmpty(String s, String defaultValue) {
        if (!TextUtils.isEmpty(s)) {
            return s;
        }
        return defaultValue;
    }

    /**
     * Public and non-final, so a subclass can change the code that loadEntries puts on each model.
     */
    public byte getPendingStatus() {
        return 0;
    }

    /**
     * Likewise overridable; its value becomes each loaded model's status.
     */
    public byte getStoreType() {
        return 2;
    }
}
