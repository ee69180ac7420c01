/*
 * Manages the SDK's SQLite database file, with a key, value and time cache table whose name comes
 * from DatabaseHolder. DatabaseWrapper opens the writable database lazily and reopens it when it
 * has been closed. Every read and write goes through getDatabase(). Cache upkeep removes rows past
 * the row limit or older than the lifetime, both measured on the time column in epoch
 * milliseconds.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bytedance.sdk.openadsdk.core.config2.DatabaseHolder;

/** The SDK's own database: the tables that its content provider serves, and the cache table with its upkeep. */
public class DbManager {
    static final String DB_NAME = "ad_sdk.db";
    /** How many cache rows stay after a trim, and how long a cache row lives. */
    static final int CACHE_LIMIT = 100;
    /**
     * The lifetime is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, which is seven days.
     */
    static final long CACHE_TTL_MS = 7L * 24 * 60 * 60 * 1000;

    public static class DatabaseWrapper extends SQLiteOpenHelper {
        private SQLiteDatabase database;

        public DatabaseWrapper(Context context) {
            // The schema version is 1, and no cursor factory is used.
            super(context, DB_NAME, null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + cacheTable() + " (key TEXT PRIMARY KEY, value TEXT, time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The table is created with IF NOT EXISTS, so an upgrade keeps the existing cache
            // table and its rows and only creates the table when it is missing.
            onCreate(db);
        }

        private static String cacheTable() {
            // The name is wrapped in double quotes so that SQL treats it as one identifier, even
            // when it contains spaces or matches a keyword.
            return "\"" + DatabaseHolder.INSTANCE.getCacheTable() + "\"";
        }

        /**
         * Synchronized so that two threads cannot both open the database at once; a database that
         * was closed gets reopened.
         */
        public synchronized void open() {
            if (database == null || !database.isOpen()) {
                database = getWritableDatabase();
            }
        }

        public SQLiteDatabase getDatabase() {
            // Opens the database on first use and after a close, so callers never have to call
            // open() first.
            open();
            return database;
        }

        /**
         * The generic delete, insert, query and update methods work on any table the caller names,
         * not only the cache table.
         */
        public int delete(String table, String selection, String[] selectionArgs) {
            return getDatabase().delete(table, selection, selectionArgs);
        }

        public long insert(String table, String nullColumnHack, ContentValues values) {
            return getDatabase().insert(table, nullColumnHack, values);
        }

        public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
            return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }

        public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
            return getDatabase().update(table, values, selection, selectionArgs);
        }

        public void deleteByKey(String key) {
            getDatabase().delete(cacheTable(), "key = ?", new String[]{key});
        }

        public void deleteAll() {
            getDatabase().delete(cacheTable(), null, null);
        }

        /** Keeps the newest CACHE_LIMIT rows of the cache table. */
        public void trimOldest() {
            // The subquery picks the keys of the 100 rows with the newest time, and every other
            // row is deleted. For example, 130 rows leave the newest 100; rows that share the
            // boundary time are kept or dropped in no fixed order.
            getDatabase().execSQL("DELETE FROM " + cacheTable() + " WHERE key NOT IN (SELECT key FROM " + cacheTable()
                    + " ORDER BY time DESC LIMIT ?)", new Object[]{CACHE_LIMIT});
        }

        public void deleteExpired() {
            // Deletes rows whose time is before now minus seven days. For example, at now =
            // 1,000,000,000 the cutoff is 395,200,000. A row whose time is NULL does not match and
            // stays.
            getDatabase().delete(cacheTable(), "time < ?", new String[]{String.valueOf(System.currentTimeMillis() - CACHE_TTL_MS)});
        }
    }
}
