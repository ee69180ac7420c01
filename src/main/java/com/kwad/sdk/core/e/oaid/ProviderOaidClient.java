/*
 * Reads an identifier from a content provider by querying a fixed URI with one selection argument
 * and taking a string column from the first row. The cursor is closed on every path, and any
 * failure leaves the result as "".
 */
package com.kwad.sdk.core.e.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.text.crypto.codec.impl.TextDecoder;
import com.strings.codec.core.StringDecoder;

import com.kwad.sdk.crash.utils.IoUtils;

public final class ProviderOaidClient {
    private Context mContext;

    public ProviderOaidClient(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns "" for a null or closed cursor, or when the column lookup gives an index not above
     * zero; for example, a named column at index 2 yields that row's string, while a missing
     * column (-1) yields "".
     */
    private static String readOaidFromCursor(Cursor cursor) {
        String oaid = "";
        if (cursor != null && !cursor.isClosed()) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 31));
            if (columnIndex > 0) {
                oaid = cursor.getString(columnIndex);
            }
            int columnIndex2 = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 160));
            if (columnIndex2 > 0) {
                cursor.getInt(columnIndex2);
            }
            int columnIndex3 = cursor.getColumnIndex(TextDecoder.decode(new byte[]{}, 175));
            if (columnIndex3 > 0) {
                cursor.getLong(columnIndex3);
            }
        }
        return oaid;
    }

    public final String getOAID() {
        Cursor cursor = null;
        String oAIDByCursor = "";
        try {
            Uri parse = Uri.parse(StringDecoder.decode(new byte[]{}, 21));
            // The query can return null; readOaidFromCursor then returns "" instead of throwing.
            cursor = this.mContext.getContentResolver().query(parse, null, null, new String[]{StringDecoder.decode(new byte[]{}, 162)}, null);
            oAIDByCursor = readOaidFromCursor(cursor);
            StringBuilder oaid2 = new StringBuilder(TextDecoder.decode(new byte[]{}, 87));
            oaid2.append(oAIDByCursor);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                // Runs after both success and failure, so the cursor is released whenever the
                // query produced one.
                IoUtils.closeQuietly(cursor);
            } catch (Exception e) {
            }
        }

        return oAIDByCursor;
    }
}
