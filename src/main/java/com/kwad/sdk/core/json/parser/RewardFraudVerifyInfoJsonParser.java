/*
 * Maps AdInfo.RewardFraudVerifyInfo to and from JSON, covering an int millisecond value and a
 * boolean switch, through parseJson and toJson methods that cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class RewardFraudVerifyInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((AdInfo.RewardFraudVerifyInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((AdInfo.RewardFraudVerifyInfo) model, json);
    }

    private static void fillFromJson(AdInfo.RewardFraudVerifyInfo info, JSONObject json) {
        if (json == null) {
            return;
        }

        // The fallback for a missing or non-numeric key is parsed from a decoded string by the
        // Integer constructor on every call; a non-numeric decoded string would throw
        // NumberFormatException.
        info.fraudVerifyAdvanceMs = json.optInt(TextDecoder.decode(new byte[]{}, 239), (new Integer(StringDecoder.decode(new byte[]{}, 149))).intValue());
        // optBoolean yields false when the key is missing.
        info.fraudVerifySwitch = json.optBoolean(TextDecoder.decode(new byte[]{}, 206));
    }

    private static JSONObject toJsonObject(AdInfo.RewardFraudVerifyInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Written unconditionally, so 0 is emitted too, unlike the switch, which appears only when
        // true.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 88), info.fraudVerifyAdvanceMs);
        if (info.fraudVerifySwitch) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 197), info.fraudVerifySwitch);
        }

        return json;
    }
}
