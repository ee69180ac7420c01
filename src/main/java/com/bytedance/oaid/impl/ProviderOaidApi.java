/*
 * Reads the OAID by querying a content provider, and reports support only when PackageManager can
 * resolve that provider's authority. support() delegates to the lazily computed supportCheck.
 * getOaid() queries the URI, reads one column of the first row and closes the cursor in finally.
 */
package com.bytedance.oaid.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.IoUtils;
import com.bytedance.bdtracker.LazyCheck;
import com.bytedance.dr.OaidApi;

public final class ProviderOaidApi implements OaidApi {


    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 194);
    }

    @Override
    public boolean support(Context context) {
        // A null context returns false without running the check, since compute() reads the
        // context from params[0].
        return context == null ? false : ((Boolean) supportCheck.get(context)).booleanValue();
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        Uri uriEsc = Uri.parse(StringDecoder.decode(new byte[]{}, 9));
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uriEsc, null, null, new String[]{}, null);
            if (cursor != null) {
                OaidApi.Result result = new OaidApi.Result();
                // A non-null cursor yields a Result even when the column is missing and oaid ends
                // up null. Null is returned only for a null cursor or a thrown error.
                result.oaid = !cursor.isClosed() ? readId(cursor) : null;
                return result;
            }
        } catch (Throwable th) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 94), th, new Object[0]);
        } finally {
            IoUtils.close(cursor);
        }
        return null;
    }

    private static String readId(Cursor cursor) {
        cursor.moveToFirst();
        int intValue = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 81));
        // getColumnIndex returns -1 for an absent column, which maps to a null id.
        if (intValue >= 0) {
            return cursor.getString(intValue);
        }
        return null;
    }

    // Checks once whether the content provider is installed
    public final LazyCheck<Boolean> supportCheck = new LazyCheck<Boolean>() {
        @Override
        public Boolean compute(Object... params) {
            try {
                PackageManager pm = ((Context) params[0]).getPackageManager();
                if (pm != null) {
                    return Boolean.valueOf(pm.resolveContentProvider(TextDecoder.decode(new byte[]{}, 52), 0) != null);
                }
            } catch (Throwable th) {
            }
            // This line is reached when PackageManager is null or the lookup threw; both count as
            // unsupported.
            return false;
        }
    };

}
