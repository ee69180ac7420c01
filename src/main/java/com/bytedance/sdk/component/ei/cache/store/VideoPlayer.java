/*
 * Reads, marks and deletes cached event rows in the table named by the RequestConfig's
 * normal-table setting, sending every query and SQL statement through ProviderHelper. loadEvents
 * takes the row count from the FrequencyLimit and calls queryEvents, which turns rows into
 * ResponseModel events and, once the cursor closes, passes ids of empty rows to markSent. delete
 * and markSent build their statements with buildInClause and then call removeEntries with the same
 * ids. Subclasses change the table, the cacheable check and the two type bytes stamped on each
 * event.
 */
package com.bytedance.sdk.component.ei.cache.store;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.dispatch.DataLimiter;
import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.component.ei.report.log.StatsReporter;
import com.bytedance.sdk.component.ei.database.provider.ProviderHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

public class VideoPlayer extends AbstractDbCache {
   
    /**
     * Ids of rows whose value was empty in the last queryEvents pass; cleared at its start and
     * again after being passed to markSent.
     */
    public List<String> emptyKeys;

    private FrequencyLimit config;
    public RequestConfig appInfo;

    public VideoPlayer(Context context, FrequencyLimit frequencyPolicy, RequestConfig taskExecutor) {
        // A null policy is replaced by FrequencyLimit.defaultLimit() both for the superclass and
        // for the config field, with one call for each.
        super(context,taskExecutor,frequencyPolicy==null? FrequencyLimit.defaultLimit():frequencyPolicy);
        emptyKeys = new ArrayList<>();
        config = frequencyPolicy;
        this.appInfo = taskExecutor;
        if (frequencyPolicy == null) {
            this.config = FrequencyLimit.defaultLimit();
        }
    }

    public static String wrapValue(String value) {
        return OooOOoo.OooOOoo(new byte[]{}, 86) + value + OooOOoo.OooOOoo(new byte[]{}, 29);
    }

    /**
     * Type byte stamped on every event read by queryEvents; ReportCache returns 3 here.
     */
    public byte getEventType() {
        return 2;
    }

    public byte getBusinessType() {
        return 1;
    }

    @Override
    public String delete(List<CacheItem> events) {
        // Null or empty input returns a fixed fragment without touching the database or reporting
        // anything.
        if (events == null || events.size() == 0) {
            return Oooo.OooOOoo(new byte[]{}, 189);
        }
        List<String> eventIds = new LinkedList<String>();
        for (CacheItem config : events) {
            eventIds.add(config.getId());
        }
        // The aggregate report runs before the rows are deleted, with the full event list and the
        // current table name.
        EventReporter.reportAggregate(events, appInfo, getTableName());
        StringBuilder delQls = new StringBuilder();
        delQls.append(Oooo.OooOOoo(new byte[]{}, 62));
        delQls.append(getTableName());
        delQls.append(Oooo.OooOOoo(new byte[]{}, 161));
        // Ids go to buildInClause in chunks of up to 1000, so 2500 ids produce three joined
        // conditions.
        delQls.append(buildInClause(Oooo.OooOOoo(new byte[]{}, 70), eventIds, 1000, true));
        // The execSql result is returned as-is, after removeEntries is called with the same ids.
        String nums = ProviderHelper.execSql(getContext(), delQls.toString(), appInfo);
        removeEntries(eventIds);
        return nums;
    }

 
    public void markSent(List<String> events) {
        getTableName();
        events.size();
        StringBuilder updateQls = new StringBuilder();
        updateQls.append(OooOOoo.OooOOoo(new byte[]{}, 52));
        updateQls.append(getTableName());
        updateQls.append(OooOOoo.OooOOoo(new byte[]{}, 155));
        updateQls.append(buildInClause(Oooo.OooOOoo(new byte[]{}, 241), events, 1000, true));
        ProviderHelper.execSql(getContext(), updateQls.toString(), appInfo);
        StatsReporter.increment(TaskScheduler.DefaultConfig.current(), events.size(), appInfo);

        removeEntries(events);
    }

    @Override
    public RequestConfig getTaskExecutor() {
        return appInfo;
    }
    @Override
    public boolean isCacheable(CacheItem event) {
        return EventReporter.isNormalEventCacheable(event);
    }

 
    /**
     * Updates the rows of the given items with the same chunked condition as delete; unlike
     * markSent it neither increments stats nor calls removeEntries.
     */
    private void markUsed(List<CacheItem> cacheItems) {
        List<String> ids = new LinkedList<>();
        for (CacheItem config : cacheItems) {
            ids.add(config.getId());
        }
        StringBuilder updateQls = new StringBuilder();
        updateQls.append(OooOOoo.OooOOoo(new byte[]{}, 81));
        updateQls.append(getTableName());
        updateQls.append(OooOOoo.OooOOoo(new byte[]{}, 74));
        updateQls.append(buildInClause(OooOOoo.OooOOoo(new byte[]{}, 205), ids, 1000, true));
        ProviderHelper.execSql(getContext(), updateQls.toString(), appInfo);
    }

    @Override
    public String getTableName() {
        return appInfo.getTableConfig().getNormalTableName();
    }


    @Override
    public List<CacheItem> queryEvents(int count, String query,int batchType, boolean isPeek) {
        // The row limit from DataLimiter is clamped to 1..100: 250 becomes 100, and 0 or a
        // negative value becomes 1.
        long dbLineLimit = DataLimiter.queryLimit(count, getContext(), appInfo);
        if (dbLineLimit > 0) {
            if (dbLineLimit > 100) {
                dbLineLimit = 100;
            }
        } else {
            dbLineLimit = 1L;
        }

        // The clamped limit is appended to the caller's query text after a fixed fragment.
        final String queryDb = query + OooOOoo.OooOOoo(new byte[]{}, 69) + dbLineLimit;
        List<CacheItem> events = new ArrayList<>();
        emptyKeys.clear();
        Cursor cursor = ProviderHelper.query(getContext(), getTableName(), new String[]{}, null, null, null, null, queryDb, appInfo);
        try {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Any Throwable while reading, decrypting or parsing one row is swallowed, so
                    // that row is skipped and the loop goes on.
                    try {
                        String id = cursor.getString(cursor.getColumnIndex(Oooo.OooOOoo(new byte[]{}, 234)));
                        String v = cursor.getString(cursor.getColumnIndex(Oooo.OooOOoo(new byte[]{}, 240)));
                        int de = cursor.getInt(cursor.getColumnIndex(OooOOoo.OooOOoo(new byte[]{}, 98)));//1为加密
                        if (de == 1) {//需要解密
                            v = appInfo.getCrypto().decrypt(v);
                        }
                        // Rows with a non-empty value become events; empty ones are only
                        // remembered in emptyKeys for markSent after the cursor closes.
                        if (!TextUtils.isEmpty(v)) {
                            // The check runs before adding, so the loop stops at 101 collected
                            // events.
                            if (events.size() > 100) {
                                break;
                            }
                            JSONObject d=new JSONObject(v);
                            ResponseModel event = new ResponseModel(id, d);
                            // Each event takes this class's type bytes, so a ReportCache yields 3
                            // and 1 instead of 2 and 1.
                            event.setCode(getEventType());
                            event.setStatus(getBusinessType());
                            events.add(event);
                        } else {
                            emptyKeys.add(id);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        } finally {
            try {
                if (null != cursor) {
                    cursor.close();
                    // Empty rows are marked only after the cursor is closed, and only when the
                    // cursor was non-null.
                    if (!emptyKeys.isEmpty()) {
                        markSent(emptyKeys);
                        emptyKeys.clear();
                    }
                    // Any exception during marking or cleanup is ignored and the collected events
                    // are still returned.
                    if(EventReporter.isPrimaryCode(batchType)){
                        if(!isPeek){//非peek再进行清理
                            // batch type 5, entries older than seven days
                            cleanup(events, 5, 604800000L);
                        }
                        
                    }
                }

            } catch (Exception ignored) {
            }
        }
        return events;
    }

    public static String wrapColumn(String column) {
        return Oooo.OooOOoo(new byte[]{}, 15) + column + OooOOoo.OooOOoo(new byte[]{}, 122);
    }

    @Override
    public List<CacheItem> loadEvents(String query,int batchType, boolean isPeek) {
        // The empty list is returned only if config is still null after the constructor; otherwise
        // its max count becomes the requested row count.
        if (config == null) {
            return new ArrayList<>();
        }
        return queryEvents(config.getMaxCount(), query,batchType, isPeek);
    }

    
    private void deleteExpired(int batchType,long expiredTime) {
        // The cutoff is now minus expiredTime, seven days back for the 604800000 ms passed by
        // queryEvents; the cutoff and the batch type go to ProviderHelper.delete as string
        // selection arguments in that order.
        long expiredTs = System.currentTimeMillis() - expiredTime;
        String delSql = OooOOoo.OooOOoo(new byte[]{}, 237);
        ProviderHelper.delete(getContext(), getTableName(), delSql, new String[]{expiredTs + "",batchType + ""}, appInfo);
    }

    
    public void cleanup(List<CacheItem> cacheItems,int batchType, long expiredTime) {
        // Does nothing for null or empty items; otherwise marks them used first, so a failure
        // there skips the expiry delete, and any exception is swallowed.
        if (cacheItems != null && cacheItems.size() != 0) {
            try {
                markUsed(cacheItems);
                deleteExpired(batchType,expiredTime);
            } catch (Exception ignored) {
            }
        }
    }

    
    // Joins the values into conditions on the column, at most 1000 values per chunk
    private static String buildInClause(String column, List<?> values, int maxLen, boolean isIn) {
        String connector = isIn ? OooOOoo.OooOOoo(new byte[]{}, 46) : Oooo.OooOOoo(new byte[]{}, 102);
        String fix = isIn ? OooOOoo.OooOOoo(new byte[]{}, 54) : OooOOoo.OooOOoo(new byte[]{}, 16);
        // maxLen is capped at 1000 and count is the number of chunks rounded up: 2500 values give
        // two full chunks plus one partial, so three.
        maxLen = Math.min(maxLen, 1000);
        int mod = values.size() % maxLen;
        int count = mod == 0 ? values.size() / maxLen : values.size() / maxLen + 1;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String subStr = firstNonEmpty(TextUtils.join(OooOOoo.OooOOoo(new byte[]{}, 247), values.subList(i * maxLen, Math.min((i + 1) * maxLen, values.size()))),
                    "");
            // Each chunk after the first is preceded by the fix fragment, which differs for isIn
            // true and false.
            if (i != 0) {
                builder.append(fix);
            }
            builder.append(column).append(connector).append(OooOOoo.OooOOoo(new byte[]{}, 84)).append(subStr).append(Oooo.OooOOoo(new byte[]{}, 2));
        }
        // An empty list yields no chunks, so the fallback of column, connector and a fixed
        // fragment is returned instead.
        return firstNonEmpty(builder.toString(),

                column + connector + OooOOoo.OooOOoo(new byte[]{}, 119));
    }

    
    /**
     * Returns the first non-empty argument, or the last argument when all are empty or null.
     */
    private static String firstNonEmpty(String... strings) {
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return strings[strings.length - 1];
    }

}
