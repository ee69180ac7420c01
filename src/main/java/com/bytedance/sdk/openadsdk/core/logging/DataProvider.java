/*
 * An interface whose query, insert, update, delete and getType take the same arguments as Android
 * ContentProvider's methods on a Uri, plus getTableName, injectContext and init. It fixes no order
 * in which these are called.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public interface DataProvider {
    int delete(Uri p0, String p1, String[] p2);

    String getTableName();

    String getType(Uri p0);

    void init();

    void injectContext(Context p0);

    Uri insert(Uri p0, ContentValues p1);

    Cursor query(Uri p0, String[] p1, String p2, String[] p3, String p4);

    int update(Uri p0, ContentValues p1, String p2, String[] p3);
}
