/*
 * Exposes static wrappers around DatabaseManager's DbOperator that check their arguments first,
 * then run the operation through the singleton obtained from the given context. Every wrapper
 * catches any Throwable, including those DbOperator rethrows inside a transaction, and turns it
 * into a default result: 0, null, nothing, or for execSql a status string.
 */
package com.bytedance.sdk.component.ei.database.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.text.crypto.strings.decode.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.strings.runtime.decode.StringDeobfuscator;

import java.util.List;

public class ProviderHelper {

    /**
     * Returns 0 at once for an empty table name, and 0 on any failure.
     */
    public static int delete(final Context context, final String tableName, final String whereClause,
                             final String[] whereArgs, final RequestConfig requestConfig) {
        if (TextUtils.isEmpty(tableName)) {
            return 0;
        }
        try {
            return DatabaseManager.getInstance(context).getDbOperator().delete(requestConfig, tableName, whereClause, whereArgs);
        } catch (Throwable throwable) {
        }
        return 0;
    }

    public static void insert(final Context context, final String tableName, final ContentValues contentValues,
                              final RequestConfig requestConfig) {
        if (contentValues == null || TextUtils.isEmpty(tableName)) {
            return;
        }
        try {
            // Passes null as the null-column hack, so an empty ContentValues makes the insert
            // fail; the row id is discarded either way.
            DatabaseManager.getInstance(context).getDbOperator().insert(requestConfig, tableName, null, contentValues);
        } catch (Throwable throwable) {
        }
    }

    public static Cursor query(final Context context, final String tableName, final String[] projection, final String selection,
                               final String[] selectionArgs, final String groupBy, final String having, final String orderBy,
                               final RequestConfig requestConfig) {
        if (TextUtils.isEmpty(tableName)) {
            return null;
        }
        try {
            // groupBy and having are accepted but null is passed for both, so only projection,
            // selection, its arguments and orderBy reach the query.
            return DatabaseManager.getInstance(context).getDbOperator().query(requestConfig, tableName, projection, selection,
                    selectionArgs, null, null, orderBy);
        } catch (Throwable throwable) {
        }
        return null;
    }

    public static int update(final Context context, final String tableName, final ContentValues contentValues, final String selection,
                             final String[] selectionArgs, final RequestConfig requestConfig) {
        if (contentValues == null || TextUtils.isEmpty(tableName)) {
            return 0;
        }
        try {
            return DatabaseManager.getInstance(context).getDbOperator().update(requestConfig, tableName, contentValues, selection, selectionArgs);
        } catch (Throwable throwable) {
        }
        return 0;
    }

    /**
     * Returns one fixed status for an empty statement, another on success, and a third followed by
     * the exception message on failure.
     */
    public static String execSql(final Context context, final String sql, final RequestConfig requestConfig) {
        if (TextUtils.isEmpty(sql)) {
            return StringDecoder.decode(new byte[]{}, 102);
        }
        try {
            // The statement is percent-decoded with Uri.decode before it runs, so callers pass it
            // URI-encoded; DbOperator swallows failures outside a transaction, so success is
            // reported in that case too.
            DatabaseManager.getInstance(context).getDbOperator().execSql(requestConfig, Uri.decode(sql));
            return StringDeobfuscator.decode(new byte[]{}, 156);
        } catch (Throwable e) {
            return StringDeobfuscator.decode(new byte[]{}, 15) + e.getMessage();
        }
    }


    /**
     * Writes the whole list in one transaction through the batch insert; a failure there is caught
     * here, after the rollback.
     */
    public static void insert(final Context context, final String tableName, final List<CacheItem> contentValues,
                              final RequestConfig requestConfig) {
        if (contentValues == null || TextUtils.isEmpty(tableName)) {
            return;
        }
        try {
            DatabaseManager.getInstance(context).getDbOperator().insert(requestConfig, tableName, null, contentValues);
        } catch (Throwable throwable) {
        }
    }


}
