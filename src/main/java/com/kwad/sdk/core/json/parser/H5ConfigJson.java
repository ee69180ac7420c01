/*
 * Maps AdInfo.H5Config's three int settings, its tagTip string and two booleans to and from JSON.
 * The interface methods cast the model and delegate to the static readFields and writeFields
 * helpers, and all keys come from StringDecoder.decode calls. Most fields are written only when
 * they differ from the default that reading would produce, but the deeplink switch is always
 * written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class H5ConfigJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((AdInfo.H5Config) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((AdInfo.H5Config) model, jSONObject);
    }

    private static void readFields(AdInfo.H5Config h5Config, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each absent int key yields 0 from optInt.
        h5Config.apiMisTouch = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 183));
        h5Config.apiAdTag = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 219));
        h5Config.apiBreathLamp = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 96));
        h5Config.tagTip = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 37));
        // Maps the text "null", which optString returns for a JSON null, back to "".
        if (JSONObject.NULL.toString().equals(h5Config.tagTip)) {
            h5Config.tagTip = "";
        }
        // An absent or non-boolean value reads as false.
        h5Config.aggregateMiddlePageShowPathSwitch = jSONObject.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 182));
        // The default is built by passing a decoded string to the Boolean constructor, which is
        // true only when that text equals "true", ignoring case.
        h5Config.deeplinkOptimizeSwitch = jSONObject.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 73), new Boolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 2)).booleanValue());
    }

    private static JSONObject writeFields(AdInfo.H5Config h5Config, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each int is written only when non-zero, so apiMisTouch 1 with the other two at 0 emits a
        // single int key.
        if (h5Config.apiMisTouch != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 233), h5Config.apiMisTouch);
        }
        if (h5Config.apiAdTag != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 219), h5Config.apiAdTag);
        }
        if (h5Config.apiBreathLamp != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 154), h5Config.apiBreathLamp);
        }
        String str = h5Config.tagTip;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 43), h5Config.tagTip);
        }
        // Only a true value is written; false is left out and reads back as false through
        // optBoolean.
        if (h5Config.aggregateMiddlePageShowPathSwitch) {
            JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 57), h5Config.aggregateMiddlePageShowPathSwitch);
        }
        // Always written, false included, so the decoded default in readFields applies only to
        // JSON that lacks this key.
        JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 150), h5Config.deeplinkOptimizeSwitch);
        return jSONObject;
    }
}
