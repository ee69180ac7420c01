/*
 * Converts ActivityInfo's two int fields, actTypeId and sceneTypeId, to and from a JSONObject for
 * the JsonParser interface. parseJson and toJson cast the generic JsonModel and pass it to the
 * private static readFields and writeFields helpers. Every JSON key comes from a
 * StringDecoder.decode call rather than a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class ActivityInfoJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((ActivityInfo) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((ActivityInfo) model, jSONObject);
    }

    /**
     * Leaves the model untouched when no JSON is given. A missing key yields 0 from optInt, which
     * is also the value writeFields leaves out.
     */
    private static void readFields(ActivityInfo activityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        activityInfo.actTypeId = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 75));
        activityInfo.sceneTypeId = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 7));
    }

    /**
     * A null target gets a new object, so callers may pass null and use the return value. Zero
     * fields are skipped, so actTypeId 0 with sceneTypeId 5 produces a one-entry object.
     */
    private static JSONObject writeFields(ActivityInfo activityInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (activityInfo.actTypeId != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 39), activityInfo.actTypeId);
        }
        if (activityInfo.sceneTypeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 224), activityInfo.sceneTypeId);
        }
        return jSONObject;
    }
}
