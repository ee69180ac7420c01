/*
 * Maps the two style switches of a native ad request, shake and rotate, to and from JSON booleans;
 * this is the nested object that NativeAdRequestInfoParser stores. parseJson and toJson cast the
 * JsonModel to StatusInfo.NativeAdStyleControl and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeAdStyleControlParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo.NativeAdStyleControl) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo.NativeAdStyleControl) jsonModel, jSONObject);
    }

    /**
     * A null source returns before any assignment, so earlier values stay. With a non-null source,
     * a missing key sets that switch to false.
     */
    private static void readFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        nativeAdStyleControl.enableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 93));
        nativeAdStyleControl.enableRotate = jSONObject.optBoolean(ByteStringDecoder.decodeString(new byte[]{}, 9));
    }

    /**
     * False is the default and is never written. Both switches off gives no entries, and only
     * rotate on gives a single entry holding true.
     */
    private static JSONObject writeFields(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        boolean enableShake = nativeAdStyleControl.enableShake;
        if (enableShake) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 33), enableShake);
        }
        boolean enableRotate = nativeAdStyleControl.enableRotate;
        if (enableRotate) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 67), enableRotate);
        }
        return jSONObject;
    }
}
