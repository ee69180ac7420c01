/*
 * Calls a method on a content provider and reads the identifier from the returned Bundle,
 * accepting it only when a status integer in the bundle equals 0. Above API 17 the call goes
 * through an acquired ContentProviderClient, which is then closed with close() from API 24 and
 * release() before that. At API 17 and below, ContentResolver.call is used directly. Any exception
 * leaves the empty string.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.textcodec.strings.decode.StringDecoder;

public final class ProviderOaidFetcher {
    private Context mContext;

    public ProviderOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 71));
            Bundle bundle = null;
            if (Build.VERSION.SDK_INT > 17) {
                // Returns null when no provider matches the URI; the call on the next line then
                // throws and the empty string is returned.
                ContentProviderClient acquireContentProviderClient = this.mContext.getContentResolver().acquireContentProviderClient(uri);
                bundle = acquireContentProviderClient.call(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 42), null, null);
                // ContentProviderClient.close() exists only from API 24; older levels use
                // release().
                if (Build.VERSION.SDK_INT >= 24) {
                    acquireContentProviderClient.close();
                } else {
                    acquireContentProviderClient.release();
                }
            } else {
                bundle = this.mContext.getContentResolver().call(uri, StringDecoder.decode(new byte[]{}, 193), null, null);
            }
            if (bundle != null) {
                // a status code of 0 means the id field is valid
                if (bundle.getInt(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 204), -1) == 0) {
                    // getString returns null for a missing key, so oaid can end up null rather
                    // than empty.
                    oaid = bundle.getString(StringDecoder.decode(new byte[]{}, 70));
                }
                String string = bundle.getString(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 129));
                StringBuilder sb = new StringBuilder(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 182));
                sb.append(oaid);
                sb.append(StringDecoder.decode(new byte[]{}, 187));
                sb.append(string);
            }
        } catch (Exception e) {
        }
        return oaid;
    }
}
