/*
 * Moves four int settings of a compliance info model between a JSONObject and the model, using the
 * same cast-and-delegate pattern as the other JsonParser adapters here. Reading fills each field
 * with optInt, and writing puts only non-zero fields into the given object or a fresh one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class ComplianceInfoAdapter implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        parseFields((AdInfo.ComplianceInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.ComplianceInfo) model, json);
    }

    private static void parseFields(AdInfo.ComplianceInfo info, JSONObject json) {
        // A null source leaves every field as it was instead of resetting it to zero.
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing key or for a value that cannot be coerced to a number, so
        // 0 stands for unset.
        info.materialJumpType = json.optInt(StringDecoder.decode(new byte[]{}, 214));
        info.actionBarType = json.optInt(StringCipher.decrypt(new byte[]{}, 34));
        info.describeBarType = json.optInt(StringDecoder.decode(new byte[]{}, 5));
        info.titleBarTextSwitch = json.optInt(StringCipher.decrypt(new byte[]{}, 41));
    }

    private static JSONObject toJson(AdInfo.ComplianceInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero values are left out, since reading an absent key with optInt gives the same 0.
        if (info.materialJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), info.materialJumpType);
        }
        if (info.actionBarType != 0) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 172), info.actionBarType);
        }
        if (info.describeBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 139), info.describeBarType);
        }
        if (info.titleBarTextSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 75), info.titleBarTextSwitch);
        }
        return json;
    }
}
