/*
 * Decides support from a system property value and reads the OAID from a content provider cursor.
 * supportCheck compares the property against an expected constant. getOaid() takes a column from
 * the first row of the query and never returns null; a missing row or a query error leaves oaid
 * null.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemProperties;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.IoUtils;
import com.bytedance.bdtracker.LazyCheck;
import com.bytedance.dr.OaidApi;

public final class SystemPropertyOaidApi implements OaidApi {

    // Checks once whether a system property holds the expected value
    public static final LazyCheck<Boolean> supportCheck = new LazyCheck<Boolean>() {

        @Override
        public Boolean compute(Object... params) {
            return StringDecoder.decode(new byte[]{}, 199).equals(SystemPropertyOaidApi.getSystemProperty(StringDecoder.decode(new byte[]{}, 75), TextDecoder.decode(new byte[]{}, 44)));
        }
    };

    /**
     * Any Throwable from the SystemProperties lookup is caught, and defaultValue is returned
     * instead.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        try {
            return SystemProperties.get(key, defaultValue);
        } catch (Throwable th) {
            return defaultValue;
        }
    }

    @Override
    public boolean support(Context context) {
        // The context is ignored; the answer comes only from the property check.
        return supportCheck.get().booleanValue();
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 166);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        OaidApi.Result result = new OaidApi.Result();
        String str = null;
        Uri uri = Uri.parse(TextDecoder.decode(new byte[]{}, 222));
        Cursor cursor = null;
        if (uri != null) {
            try {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                // moveToNext() on a fresh cursor moves to the first row, so only that row is read.
                if (cursor != null && cursor.moveToNext()) {
                    str = cursor.getString(cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 22)));
                }
            } catch (Exception e) {
                // Errors are logged, and the result keeps a null oaid.
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 61), e, new Object[0]);
            } finally {
                IoUtils.close(cursor);
            }
        }
        result.oaid = str;
        return result;
    }

}
