/*
 * Client-side helpers that build a URI from ProviderConfig.baseUri, a fixed suffix and a table
 * name, and send delete, insert, query and update through the ContentResolver. notifyChanged
 * appends another fixed segment and the encoded table, then calls getType for its effect instead
 * of its result. On an empty table, a missing resolver or any Throwable, each method gives 0, null
 * or nothing.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.multipro.ProviderConfig;

public class ProviderHelper {
    public static int delete(Context context, String table, String where, String[] whereArgs) {
        int ret = 0;
        if (TextUtils.isEmpty(table)) {
            return ret;
        }
        try {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver == null) {
                return ret;
            }
            Uri uri = Uri.parse(getBaseUri() + table);
            ret = contentResolver.delete(uri, where, whereArgs);
        } catch (Throwable th) {
        }
        return ret;
    }

    private static ContentResolver getResolver(Context context) {
        try {
            // A null context falls back to the application context. A throw here gives null, which
            // every caller treats as a reason to do nothing.
            if (context == null) {
                context = AppContext.getContext();
            }
            return context.getContentResolver();
        } catch (Throwable th) {
            return null;
        }
    }

    private static String getBaseUri() {
        return ProviderConfig.baseUri + Oooo.OooOOoo(new byte[]{}, 114);
    }

    public static void insert(Context context, String table, ContentValues values) {
        // Null values are rejected before the resolver is touched.
        if (values == null || TextUtils.isEmpty(table)) {
            return;
        }
        try {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver == null) {
                return;
            }
            contentResolver.insert(Uri.parse(getBaseUri() + table), values);
        } catch (Throwable th) {
        }
    }

    public static void notifyChanged(Context context, String table) {
        if (TextUtils.isEmpty(table)) {
            return;
        }
        try {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver == null) {
                return;
            }
            // The table name is encoded so it stays a single path segment.
            Uri uri = Uri.parse(getBaseUri() + Oooo.OooOOoo(new byte[]{}, 92) + Uri.encode(table));
            // The returned type is ignored, because the call is made only for what the provider
            // does when handling it.
            contentResolver.getType(uri);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns null on an empty table, a missing resolver or any failure. A cursor that is returned
     * belongs to the caller, who must close it.
     */
    public static Cursor query(Context context, String table, String[] projection, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        Cursor cursor = null;
        if (TextUtils.isEmpty(table)) {
            return cursor;
        }
        try {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver == null) {
                return null;
            }
            return contentResolver.query(Uri.parse(getBaseUri() + table), projection, selection, selectionArgs, orderBy);
        } catch (Throwable th) {
            return cursor;
        }
    }

    public static int update(Context context, String table, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        if (values == null || TextUtils.isEmpty(table)) {
            return ret;
        }
        try {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver == null) {
                return ret;
            }
            // Returns the row count the resolver reports, or 0 if the call throws.
            return contentResolver.update(Uri.parse(getBaseUri() + table), values, selection, selectionArgs);
        } catch (Throwable th) {
            return ret;
        }
    }
}
