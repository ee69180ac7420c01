/*
 * Answers content-style URIs by running operations on the AdDbHelper database. Each CRUD method
 * splits the URI path and reads segment 2 as a type that must equal a fixed string, and segment 3
 * as the table name. getType is used as a command channel instead, with segment 4 naming a
 * maintenance operation. A null URI, an empty path or too few segments gives 0 or null without
 * touching the database. The context comes from injectContext, or from AppContext when none was
 * injected.
 */
package com.bytedance.sdk.openadsdk.core.multipro.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.openadsdk.core.AdDbHelper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.logging.DataProvider;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class AdDbProvider implements DataProvider {
    /**
     * Null until injectContext is called, and getContext falls back to AppContext meanwhile.
     */
    private Context context;

    private Context getContext() {
        return this.context == null ? AppContext.getContext() : this.context;
    }

    /**
     * 判断uri是否有效
     */
    private boolean isInvalidUri(Uri uri) {
        // Rejecting a null or empty path here means callers never split a null path.
        return uri == null || TextUtils.isEmpty(uri.getPath());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int ret = 0;
        if (isInvalidUri(uri)) {
            return ret;
        }

        String uriPath = uri.getPath();
        String[] paths = uriPath.split(OooOOoo.OooOOoo(new byte[]{}, 249));
        // At least four segments are required because indexes 2 and 3 are read.
        if (paths == null || paths.length < 4) {
            return ret;
        }
        String type = paths[2];
        String table = paths[3];
        // An unmatched type deletes nothing, and the method returns 0.
        if (Oooo.OooOOoo(new byte[]{}, 184).equals(type)) {
            ret = AdDbHelper.getInstance(getContext()).getDb().delete(table, selection, selectionArgs);
        }
        return ret;
    }

    @Override
    public String getTableName() {
        return Oooo.OooOOoo(new byte[]{}, 50);
    }

    // getType 不返回类型，而是按路径中的操作名执行对应的数据库操作
    @Override
    public String getType(Uri uri) {
        if (isInvalidUri(uri)) {
            return null;
        }

        String uriPath = uri.getPath();
        String[] paths = uriPath.split(Oooo.OooOOoo(new byte[]{}, 32));
        // Five segments are required here because the operation name sits at index 4.
        if (paths == null || paths.length < 5) {
            return null;
        }
        String type = paths[2];
        String operate = paths[4];
        if (Oooo.OooOOoo(new byte[]{}, 201).equals(type)) {
            if (Oooo.OooOOoo(new byte[]{}, 234).equals(operate)) {
                // The key comes from a query parameter and is URI-decoded before deletion. A
                // missing or empty key does nothing.
                String key = uri.getQueryParameter(Oooo.OooOOoo(new byte[]{}, 5));
                if (!TextUtils.isEmpty(key)) {
                    AdDbHelper.getInstance(getContext()).getDb().deleteByKey(Uri.decode(key));
                }
            } else if (Oooo.OooOOoo(new byte[]{}, 149).equals(operate)) {
                AdDbHelper.getInstance(getContext()).getDb().deleteAll();
            } else if (OooOOoo.OooOOoo(new byte[]{}, 248).equals(operate)) {
                AdDbHelper.getInstance(getContext()).getDb().trimOldest();
            } else if (Oooo.OooOOoo(new byte[]{}, 24).equals(operate)) {
                AdDbHelper.getInstance(getContext()).getDb().deleteExpired();
            }
        }
        // Returns null on every path, including after an operation has run.
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void injectContext(Context context) {
        this.context = context;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (isInvalidUri(uri)) {
            return null;
        }
        String uriPath = uri.getPath();
        String[] paths = uriPath.split(Oooo.OooOOoo(new byte[]{}, 65));
        if (paths == null || paths.length < 4) {
            return null;
        }
        String type = paths[2];
        String table = paths[3];
        if (Oooo.OooOOoo(new byte[]{}, 35).equals(type)) {
            // No URI is built for the new row, so insert returns null in every case.
            AdDbHelper.getInstance(getContext()).getDb().insert(table, null, values);
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (isInvalidUri(uri)) {
            return null;
        }

        String uriPath = uri.getPath();
        String[] paths = uriPath.split(Oooo.OooOOoo(new byte[]{}, 26));
        if (paths == null || paths.length < 4) {
            return null;
        }
        String type = paths[2];
        String table = paths[3];
        Cursor cursor;
        // The database query gets no grouping or having clause. Only projection, selection,
        // arguments and sort order are passed through.
        if (OooOOoo.OooOOoo(new byte[]{}, 183).equals(type)) {
            cursor = AdDbHelper.getInstance(getContext()).getDb().query(table, projection, selection, selectionArgs, null, null, sortOrder);
        } else {
            cursor = null;
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;
        if (isInvalidUri(uri)) {
            return ret;
        }

        String uriPath = uri.getPath();
        String[] paths = uriPath.split(Oooo.OooOOoo(new byte[]{}, 184));
        if (paths == null || paths.length < 4) {
            return 0;
        }
        String type = paths[2];
        String table = paths[3];
        // An unmatched type updates nothing, and the method returns 0.
        if (Oooo.OooOOoo(new byte[]{}, 60).equals(type)) {
            ret = AdDbHelper.getInstance(getContext()).getDb().update(table, values, selection, selectionArgs);
        }
        return ret;
    }
}
