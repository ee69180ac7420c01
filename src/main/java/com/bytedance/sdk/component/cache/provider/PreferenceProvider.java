/*
 * Maps content-provider style calls onto PreferenceCache. The path is split on a decoded pattern:
 * segment 2 selects the operation and segment 3 carries the key. A query parameter names the
 * preferences file. query lists one file's entries as name, type and value rows. update forwards
 * to insert, and the mutating methods return 0 or null rather than a count.
 */
package com.bytedance.sdk.component.cache.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.protect.strings.runtime.StringDecoder;

import java.util.Iterator;
import java.util.Map;

import shield.text.codec.runtime.impl.TextDecoder;

public class PreferenceProvider {
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String path = uri.getPath();
        String[] arr = path.split(StringDecoder.decode(new byte[]{}, 234));

        // One decoded segment value clears the whole file named by a query parameter; any other
        // value removes the single key in segment 3.
        if (arr[2].equals(TextDecoder.decode(new byte[]{}, 242))) {

            PreferenceCache.clear(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 242)));

        } else {
            String key = arr[3];

            String name = uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 116));
            if (PreferenceCache.contains(name, key)) {
                PreferenceCache.remove(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 223)), key);
            }
        }
        // Returns 0 whether or not anything was removed.
        return 0;
    }

    public String getType(Uri uri) {
        String path = uri.getPath();
        String arr[] = path.split(StringDecoder.decode(new byte[]{}, 1));
        String type = arr[2];
        String key = arr[3];

        // Returns data rather than a MIME type. One decoded type gives whether the key exists as
        // "true" or "false"; any other type gives the stored value as text through getValue.
        if (type.equals(StringDecoder.decode(new byte[]{}, 233))) {
            return "" + PreferenceCache.contains(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 131)), key);
        } else {
            return "" + PreferenceCache.getValue(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 253)), key, type);
        }
    }

    public Uri insert(Uri uri, ContentValues values) {
        if (values == null) {
            return null;
        }

        String path = uri.getPath();
        // path带有key原始值
        String key = path.split(StringDecoder.decode(new byte[]{}, 127))[3];

        // Only a non-null value under the decoded column name is stored, and its Java type picks
        // the setter in putValue.
        Object valObj = values.get(TextDecoder.decode(new byte[]{}, 13));
        if (valObj != null) {
            PreferenceCache.putValue(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 170)), key, valObj);
        }

        return null;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (values == null) {
            return 0;
        }

        // An update is handled as an insert and overwrites any value already stored for the key.
        insert(uri, values);

        return 0;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        String path = uri.getPath();
        String arr[] = path.split(TextDecoder.decode(new byte[]{}, 197));
        String type = arr[2];

        // Only the decoded listing type is served. Any other type, or a null map, returns null.
        if (type.equals(StringDecoder.decode(new byte[]{}, 109))) {

            Map<String, ?> map = PreferenceCache.getAll2(uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 200)));
            String name = null;
            if (map != null) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"name", "type", "value"});
                Iterator<String> keys = map.keySet().iterator();

                while (keys.hasNext()) {

                    name = keys.next();

                    Object[] data = new Object[3];
                    data[0] = name;
                    data[2] = map.get(name);
                    // A value of any other type leaves the type column null.
                    if (data[2] instanceof Boolean) {
                        data[1] = TextDecoder.decode(new byte[]{}, 86);
                    } else if (data[2] instanceof String) {
                        data[1] = StringDecoder.decode(new byte[]{}, 26);
                    } else if (data[2] instanceof Integer) {
                        data[1] = StringDecoder.decode(new byte[]{}, 87);
                    } else if (data[2] instanceof Long) {
                        data[1] = StringDecoder.decode(new byte[]{}, 172);
                    } else if (data[2] instanceof Float) {
                        data[1] = TextDecoder.decode(new byte[]{}, 11);
                    }

                    cursor.addRow(data);
                }

                return cursor;
            }
        }
        return null;
    }

    public String getAuthority() {
        // The authority string is decoded again on every call.
        return StringDecoder.decode(new byte[]{}, 198);
    }
}
