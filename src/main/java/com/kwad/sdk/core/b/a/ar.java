/*
 * Copies an AdStatusInfo's load and download fields between the object and a JSONObject, in the
 * same shape as aq: the public a and b methods cast the source and call private helpers that read
 * from or write to JSON. Each field is written only when it is true or non-zero. This matches the
 * false and 0 that optBoolean, optLong and optInt give for a missing key, so a left-out field
 * reads back unchanged.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.utils.z;

import app.text.crypto.codec.strings.StringDecoder;
import com.text.cipher.bytes.StringCipher;

import org.json.JSONObject;

public final class ar implements d_2 {
    /**
     * Passing any source other than an AdStatusInfo throws ClassCastException.
     */
    @Override
    public final void a(b_2 source, JSONObject json) {
        a((AdStatusInfo) source, json);
    }

    @Override
    public final JSONObject b(b_2 source, JSONObject target) {
        return b((AdStatusInfo) source, target);
    }

    /**
     * A null jSONObject leaves the object untouched; otherwise all six fields are overwritten.
     */
    private static void a(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adStatusInfo.loadFromCache = jSONObject.optBoolean(StringCipher.decipher(new byte[]{}, 168));
        // Time and size fields are read as long, so values beyond the int range are kept.
        adStatusInfo.loadDataTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 19));
        adStatusInfo.downloadFinishTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 53));
        adStatusInfo.downloadType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 130));
        adStatusInfo.downloadSize = jSONObject.optLong(StringCipher.decipher(new byte[]{}, 27));
        adStatusInfo.downloadStatus = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 196));
    }

    /**
     * A null target is replaced by a new object, and the object is returned either way.
     */
    private static JSONObject b(AdStatusInfo adStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adStatusInfo.loadFromCache) {
            z.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 216), adStatusInfo.loadFromCache);
        }
        if (adStatusInfo.loadDataTime != 0L) {
            z.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 164), adStatusInfo.loadDataTime);
        }
        if (adStatusInfo.downloadFinishTime != 0L) {
            z.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 210), adStatusInfo.downloadFinishTime);
        }
        if (adStatusInfo.downloadType != 0) {
            z.putValue(jSONObject, StringCipher.decipher(new byte[]{}, 208), adStatusInfo.downloadType);
        }
        if (adStatusInfo.downloadSize != 0L) {
            z.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 70), adStatusInfo.downloadSize);
        }
        if (adStatusInfo.downloadStatus != 0) {
            z.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 110), adStatusInfo.downloadStatus);
        }
        return jSONObject;
    }

}
