/*
 * Keeps ad cache data in an on-device SQLite database, fronted by an in-memory map keyed by
 * position id. Reads go to the map first and fall back to a query whose first row is then cached,
 * while saveAsync updates the map at once and writes to disk later on a pool thread. Bulk writes
 * go through batchInsert in one transaction, and cleanup methods delete rows by time or beyond a
 * per-position limit. Call getInstance first, since it can return null when the database cannot be
 * opened.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class CacheDatabase {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile CacheDatabase instance;
    private final SQLiteDatabase database;
    /**
     * Holds entries from loadAll, findByKey and saveAsync, and is never cleared here, so rows
     * deleted from disk can still be served from memory.
     */
    private ConcurrentHashMap<String, CacheConfig> memoryCache = new ConcurrentHashMap<>();

    private CacheDatabase(Context context) {
        database = new CacheOpenHelper(context).getWritableDatabase();
    }

    /**
     * The list is raw, and its elements must implement Storable. Otherwise the cast inside
     * batchInsert throws, the outer catch logs it, and the whole transaction rolls back.
     */
    public static void insertRecords(CacheDatabase database, List records, String tableName) {
        database.batchInsert(records, tableName);
    }

    /**
     * All rows share one transaction. A row whose insert throws is logged and skipped, while the
     * others still commit.
     */
    private <T extends Storable> void batchInsert(List<T> records, String tableName) {
        try {
            database.beginTransaction();
            Iterator<T> iterator = records.iterator();
            while (iterator.hasNext()) {
                ContentValues contentValues = iterator.next().toContentValues();
                try {
                    // Conflict value 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row with a
                    // duplicate key replaces the stored one.
                    long count = database.insertWithOnConflict(tableName, null, contentValues, 5);
                    LogManager.d(OooOOoo.OooOOoo(new byte[]{}, 43),
                            OooOOoo.OooOOoo(new byte[]{}, 126) + tableName + Oooo.OooOOoo(new byte[]{}, 241) + count);
                } catch (Exception e) {
                    LogManager.printStackTrace(e);
                }
            }
            // Reached even when some rows failed, so endTransaction commits the rows that were
            // inserted.
            database.setTransactionSuccessful();
        } catch (Exception e2) {
            LogManager.printStackTrace(e2);
        } finally {
            if (database != null) {
                try {
                    // Runs in finally so the transaction always ends; without
                    // setTransactionSuccessful it rolls back.
                    database.endTransaction();
                } catch (Exception e3) {
                    LogManager.printStackTrace(e3);
                }
            }
        }
    }

    @Nullable
    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    try {
                        // On SQLiteException the instance stays null, so callers get null and the
                        // next call tries to open again.
                        instance = new CacheDatabase(ServiceProvider.getAppContext());
                    } catch (SQLiteException e) {
                        LogManager.printStackTraceOnly(e);
                        instance = null;
                    }
                }
            }
        }
        return instance;
    }

    @WorkerThread
    public final CacheConfig findByKey(String key) {
        Cursor cursor = null;
        // A hit returns the in-memory object without touching the database.
        if (memoryCache != null) {
            CacheConfig cacheItem = memoryCache.get(key);
            if (cacheItem != null) {
                LogManager.d(OooOOoo.OooOOoo(new byte[]{}, 232), Oooo.OooOOoo(new byte[]{}, 31) + key);
                return cacheItem;
            }
        }

        CacheConfig cacheConfig = null;
        try {
            cursor = database.rawQuery(OooOOoo.OooOOoo(new byte[]{}, 88), new String[]{key});
            List<CacheConfig> cacheRecords = CacheConfig.fromCursorList(cursor);
            if (cacheRecords != null && cacheRecords.size() > 0) {
                // Only the first matching row is used and cached; later rows are ignored.
                cacheConfig = cacheRecords.get(0);
                memoryCache.put(key, cacheConfig);
            }
            return cacheConfig;
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        // Reached only when the query or parsing threw. A missing row returns null through the
        // try's own return.
        return null;
    }

    @WorkerThread
    public final void saveAll(List<CacheRecord> list) {
        batchInsert(list, Oooo.OooOOoo(new byte[]{}, 21));
    }

    @WorkerThread
    public final void deleteExpired() {
        try {
            // The time bound is the current time in whole seconds, for example 1700000000123 ms
            // becomes "1700000000".
            database.delete(Oooo.OooOOoo(new byte[]{}, 213), Oooo.OooOOoo(new byte[]{}, 99),
                    new String[]{String.valueOf(System.currentTimeMillis() / 1000)});
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @WorkerThread
    public final void loadAll() {
        Cursor cursor = null;
        try {
            // Preloads every row into the memory map so later findByKey calls avoid disk.
            cursor = database.rawQuery(Oooo.OooOOoo(new byte[]{}, 239), null);
            List<CacheConfig> cacheConfigs = CacheConfig.fromCursorList(cursor);
            if (cacheConfigs == null || cacheConfigs.isEmpty()) {
                return;
            }

            for (CacheConfig cacheConfig : cacheConfigs) {
                LogManager.d(Oooo.OooOOoo(new byte[]{}, 242), OooOOoo.OooOOoo(new byte[]{}, 19) + cacheConfig.getPosId());
                memoryCache.put(cacheConfig.getPosId(), cacheConfig);
            }
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    @WorkerThread
    public final void deleteBefore(long beforeTs) {
        try {
            int count = database.delete(Oooo.OooOOoo(new byte[]{}, 254), OooOOoo.OooOOoo(new byte[]{}, 233),
                    new String[]{String.valueOf(beforeTs)});
            LogManager.d(OooOOoo.OooOOoo(new byte[]{}, 60), OooOOoo.OooOOoo(new byte[]{}, 26) + count);
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Nullable
    @WorkerThread
    public final List<CacheRecord> queryFresh(String posId, long minExpireTime, int limitCount) {
        // Records come back in cursor order. The first limitCount are candidates for return, and
        // the others have their ad ids joined into one delete clause.
        StringBuilder deleteBuilder;
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(OooOOoo.OooOOoo(new byte[]{}, 208), new String[]{posId});
            List<CacheRecord> cacheRecords = CacheRecord.fromCursorList(cursor);
            if (cacheRecords == null) {
                return null;
            }
            // The clause starts with the position id and a fixed fragment, and each over-limit id
            // is appended with a separator. The last id gets the closing fragment instead of the
            // joining one.
            deleteBuilder = new StringBuilder(Oooo.OooOOoo(new byte[]{}, 81));
            deleteBuilder.append(posId).append(Oooo.OooOOoo(new byte[]{}, 109));
            List<CacheRecord> outdate = new ArrayList<>();
            int count2 = 0;
            // Records within the limit are returned if not expired; the rest are collected for deletion.
            for (CacheRecord record : cacheRecords) {
                count2++;
                // For limitCount 2 and four records, records 1 and 2 are returned if their expire
                // time is at least minExpireTime. Records 3 and 4 are added to the delete clause.
                // A limit of 0 or less sends every record to deletion.
                if (count2 <= limitCount) {
                    if (record.getExpireTime() >= minExpireTime) {
                        outdate.add(record);
                    }
                } else {
                    deleteBuilder.append(OooOOoo.OooOOoo(new byte[]{}, 124)).append(record.getAdId());
                    if (count2 == cacheRecords.size()) {
                        deleteBuilder.append(Oooo.OooOOoo(new byte[]{}, 109));
                    } else {
                        deleteBuilder.append(Oooo.OooOOoo(new byte[]{}, 63));
                    }
                }
            }
            // The delete runs only when some record passed the limit, because otherwise the clause
            // would have no ids.
            if (count2 > limitCount) {
                String deleteSql = deleteBuilder.toString();
                database.delete(OooOOoo.OooOOoo(new byte[]{}, 64), deleteSql, new String[0]);
            }
            // Holds the kept records despite its name, and can be empty.
            return outdate;
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return null;
    }

    public final void saveAsync(CacheConfig cacheConfig) {
        // The map is updated before the background write, so findByKey sees the value at once even
        // if the disk insert later fails.
        memoryCache.put(cacheConfig.getPosId(), cacheConfig);
        GlobalThreadPools.getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                insertRecords(CacheDatabase.this, Collections.singletonList(cacheConfig),
                        OooOOoo.OooOOoo(new byte[]{}, 193));
            }
        });
    }

    public static final class CacheOpenHelper extends SQLiteOpenHelper {
        /**
         * Fixed at 1 and onUpgrade does nothing, so changing the schema needs both this and an
         * upgrade step.
         */
        private static int version = 1;

        /**
         * Field initializers run after super returns, but onCreate is called only later from
         * getWritableDatabase, so both statements are set by then.
         */
        private String createTableSql = OooOOoo.OooOOoo(new byte[]{}, 21);
        private String createIndexSql = Oooo.OooOOoo(new byte[]{}, 219);


        @Override
        public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int j) {
        }

        public CacheOpenHelper(@Nullable Context context) {
            super(context, Oooo.OooOOoo(new byte[]{}, 74), (SQLiteDatabase.CursorFactory) null, version);
        }

        @Override
        public final void onCreate(SQLiteDatabase sQLiteDatabase) {
            // The table is created before its index, since the index statement needs the table to
            // exist.
            sQLiteDatabase.execSQL(createTableSql);
            sQLiteDatabase.execSQL(createIndexSql);
        }
    }
}
