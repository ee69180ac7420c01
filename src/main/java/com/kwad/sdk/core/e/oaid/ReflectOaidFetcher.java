/*
 * Loads a class by name through ReflectUtils and invokes a named method on it, passing the
 * context. The result is cast to String, so a missing class or method, a failed invocation or a
 * non-String result all end in the empty string.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.Context;

import com.kwad.sdk.utils.ReflectUtils;
import com.textcodec.strings.decode.StringDecoder;

public final class ReflectOaidFetcher {
    private Context mContext;

    public ReflectOaidFetcher(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String str = "";
        try {
            // A null return is kept as null, while a result of another type throws
            // ClassCastException and is caught.
            str = (String) ReflectUtils.callMethod(ReflectUtils.classForName(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 88)), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 246), this.mContext);
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 7));
            sb.append(str);
        } catch (Exception e) {
        }
        return str;
    }
}
