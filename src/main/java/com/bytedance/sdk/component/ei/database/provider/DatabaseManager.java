/*
 * Provides one process-wide access point to SQLite storage: getInstance lazily builds a single
 * manager holding the application context and a DbOperator, and callers run delete, insert, query,
 * update, batch insert and raw SQL through that operator. Each operation asks the RequestConfig's
 * helper for the database anew and makes one SQLiteDatabase call. A failed query returns
 * EmptyCursor, so callers can iterate it like any other result. The batch insert wraps a whole
 * list of CacheItem objects in one transaction, storing each item's JSON after passing it through
 * the config's encoder.
 */
package com.bytedance.sdk.component.ei.database.provider;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.text.crypto.strings.decode.StringDecoder;
import com.bytedance.sdk.component.event.session.log.EventLogger;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.runtime.decode.StringDeobfuscator;

import java.util.List;

import org.json.JSONObject;

public class DatabaseManager {
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep
     * whichever Activity or Service first called getInstance.
     */
    private Context appContext;

    @SuppressLint("StaticFieldLeak")
    private volatile static DatabaseManager instance;

    private DbOperator dbOperator;

    private DatabaseManager(Context context) {
        try {
            this.appContext = context.getApplicationContext();
            if (dbOperator == null) {
                dbOperator = new DbOperator();
            }
        } catch (Throwable throwable) {
        }
    }

    private Context getContext() {
        return this.appContext;
    }


    /**
     * Only the context from the first call is used; later calls return the same manager and ignore
     * their argument.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * The operator is an inner class bound to this manager, and there is one per manager, so every
     * caller shares it and its monitor for the synchronized batch insert.
     */
    public DbOperator getDbOperator() {
        return dbOperator;
    }


    // Failures are swallowed unless a transaction is open, in which case they propagate.
    public class DbOperator {
        /**
         * Fetches the database from the config's helper on every call rather than caching it, and
         * returns null when none is available or it is not open; callers treat that null as a
         * no-op and return their default result.
         */
        private SQLiteDatabase openDatabase(RequestConfig requestConfig) {
            SQLiteDatabase db = null;
            try {
                db = requestConfig.getDbHelper().getDatabase(requestConfig.getContext());
                if (db != null && db.isOpen()) {
                    db.setLockingEnabled(false);
                    return db;
                }
            } catch (Throwable t) {
                Logger2.logException(t);
                // db is still null when getDatabase itself threw, so a rethrow can only happen
                // when a later step on an obtained handle fails while a transaction is open.
                if (db != null && db.inTransaction()) {
                    throw t;
                }
                return null;
            }
            return null;
        }

        /**
         * Fetches the database again, so it reports false both when no transaction is open and
         * when no database can be obtained.
         */
        private boolean isInTransaction(RequestConfig requestConfig) {
            SQLiteDatabase db = openDatabase(requestConfig);
            if (null != db) {
                return db.inTransaction();
            }
            return false;
        }

        /**
         * Returns the number of rows removed, or 0 when the database is unavailable or the delete
         * failed outside a transaction.
         */
        public int delete(RequestConfig requestConfig, final String tableName, final String whereClause, final String[] whereArgs) {
            int result = 0;
            try {
                SQLiteDatabase db = openDatabase(requestConfig);
                if (null != db) {
                    result = db.delete(tableName, whereClause, whereArgs);
                }
            } catch (Exception e) {
                Logger2.logException(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
            }
            return result;
        }

        /**
         * Returns the new row id, or -1 when nothing was written because there was no database or
         * a failure was swallowed.
         */
        public long insert(RequestConfig requestConfig, final String tableName, final String nullColumnHack, final ContentValues values) {
            long result = -1;
            try {
                SQLiteDatabase db = openDatabase(requestConfig);
                if (null != db) {
                    result = db.insert(tableName, nullColumnHack, values);
                }
            } catch (Exception e) {
                Logger2.logException(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
            }
            return result;
        }


        /**
         * Returns null when no database is available but EmptyCursor when the query threw outside
         * a transaction, so callers must handle both.
         */
        public Cursor query(RequestConfig requestConfig, final String tableName, final String[] projection, final String selection, final String[] selectionArgs, final String groupBy, final String having, final String orderBy) {
            Cursor cursor = null;
            try {
                SQLiteDatabase db = openDatabase(requestConfig);
                if (null != db) {
                    cursor = db.query(tableName, projection, selection, selectionArgs, groupBy, having, orderBy);
                }

            } catch (Throwable e) {
                Logger2.logException(e);
                cursor = new EmptyCursor();

                if (isInTransaction(requestConfig)) {
                    throw e;
                }
            }
            return cursor;

        }

        /**
         * Returns the number of rows changed, or 0 on an unavailable database or a swallowed
         * failure.
         */
        public int update(RequestConfig requestConfig, final String tableName, final ContentValues values, final String selection, final String[] selectionArgs) {
            int result = 0;
            try {
                SQLiteDatabase db = openDatabase(requestConfig);
                if (null != db) {
                    result = db.update(tableName, values, selection, selectionArgs);
                }
            } catch (Exception e) {
                Logger2.logException(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
            }

            return result;
        }

        // Writes all items in one transaction; items whose encoded payload is empty are skipped.
        public synchronized void insert(RequestConfig requestConfig, final String tableName, final String columnName, List<CacheItem> items) {
            SQLiteDatabase db = null;
            try {
                db = openDatabase(requestConfig);
                if (null != db) {
                    db.beginTransaction();

                    // One ContentValues is reused for every item and cleared after each, so an
                    // item skipped for an empty payload leaves no id behind for the next one.
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < items.size(); i++) {
                        CacheItem cacheItem = items.get(i);
                        if (cacheItem != null) {
                            String itemObject = cacheItem.toJson();
                            if (itemObject != null) {
                                // Each row gets the item id, the encoded JSON, the current time in
                                // milliseconds taken per item, then the constants 0 and 1.
                                values.put(StringDecoder.decode(new byte[]{}, 240), cacheItem.getId());
                                String cacheData = requestConfig.getDataEncoder().encode(itemObject.toString());
                                if (!TextUtils.isEmpty(cacheData)) {
                                    values.put(StringDeobfuscator.decode(new byte[]{}, 59), cacheData);
                                    values.put(StringDeobfuscator.decode(new byte[]{}, 176), System.currentTimeMillis());
                                    values.put(StringDeobfuscator.decode(new byte[]{}, 119), 0);
                                    values.put(StringDeobfuscator.decode(new byte[]{}, 29), 1);
                                    // The return value is ignored, so a row that comes back as -1
                                    // does not stop the loop or the commit.
                                    db.insert(tableName, columnName, values);
                                }
                                values.clear();
                            }
                        }
                    }
                    // Marking success here lets endTransaction in the finally block commit every
                    // row; if anything above throws, this is skipped and the whole batch rolls
                    // back.
                    db.setTransactionSuccessful();
                    // The logged count is items.size(), which also counts null items and items
                    // skipped for an empty payload.
                    EventLogger.info(StringDecoder.decode(new byte[]{}, 66), tableName + StringDecoder.decode(new byte[]{}, 95) + items.size(), requestConfig);
                }
            } catch (Exception e) {
                EventLogger.info(StringDecoder.decode(new byte[]{}, 64), tableName + StringDecoder.decode(new byte[]{}, 142) + items.size(), requestConfig);
                Logger2.logException(e);
                if (isInTransaction(requestConfig)) {
                    throw e;
                }
            } finally {
                if (db != null) {
                    db.endTransaction();
                }
            }
        }

        /**
         * Unlike the other operations, failures here are not logged; outside a transaction they
         * are dropped.
         */
        public void execSql(RequestConfig requestConfig, String sql) throws SQLException {
            try {
                SQLiteDatabase db = openDatabase(requestConfig);
                if (null != db) {
                    db.execSQL(sql);
                }
            } catch (Throwable e) {
                if (isInTransaction(requestConfig)) {
                    throw e;
                }

            }
        }


    }

    /**
     * Result of a failed query: zero rows and no columns, every getter returns null or zero and
     * isNull is always true, so a caller's moveToNext loop ends at once.
     */
    public class EmptyCursor extends AbstractCursor {

        private EmptyCursor() {
        }

        @Override
        public int getCount() {
            return 0;
        }

        @Override
        public String[] getColumnNames() {
            return new String[0];
        }

        @Override
        public String getString(int i) {
            return null;
        }

        @Override
        public short getShort(int i) {
            return 0;
        }

        @Override
        public int getInt(int i) {
            return 0;
        }

        @Override
        public long getLong(int i) {
            return 0;
        }

        @Override
        public float getFloat(int i) {
            return 0.0f;
        }

        @Override
        public double getDouble(int i) {
            return 0.0D;
        }

        @Override
        public boolean isNull(int i) {
            return true;
        }
    }

}
