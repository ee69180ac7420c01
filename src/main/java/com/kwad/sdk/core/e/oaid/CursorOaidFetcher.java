/*
 * Queries a content provider URI and returns the value in a named column of the first row. The
 * result is the empty string when the cursor is null or has no rows, or when the query or the read
 * throws.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kwad.sdk.crash.utils.IoUtils;
import com.textcodec.strings.decode.StringDecoder;

public final class CursorOaidFetcher {
    private Context mContext;

    public CursorOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str2 = "";
        Cursor cursor = null;
        try {
            Uri parse = Uri.parse(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 227));
            cursor = this.mContext.getContentResolver().query(parse, null, null, null, null);
            // On a fresh cursor, moveToNext moves to the first row, and only that row is read.
            if (cursor != null && cursor.moveToNext()) {
                // getColumnIndex yields -1 when the column is absent.
                String str = cursor.getString(cursor.getColumnIndex(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 185)));
                StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 18));
                sb.append(str);
                str2 = str;
            }
        } catch (Exception e) {
        } finally {
            // Runs on every path, so the cursor is released whether the read succeeded, failed or
            // never started.
            IoUtils.closeQuietly(cursor);
        }
        return str2;
    }
}
