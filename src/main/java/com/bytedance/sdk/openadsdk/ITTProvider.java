/*
 * A contract for one table behind a content provider: injectContext and init prepare it,
 * getTableName names it, and the other methods match ContentProvider's insert, delete, update,
 * query and getType.
 */
package com.bytedance.sdk.openadsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** A table the SDK's multi-process content provider serves. */
public interface ITTProvider {
    void injectContext(Context context);

    void init();

    String getTableName();

    Uri insert(Uri uri, ContentValues values);

    /**
     * As in ContentProvider, delete and update return how many rows they changed.
     */
    int delete(Uri uri, String selection, String[] selectionArgs);

    int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

    Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

    String getType(Uri uri);
}
