/*
 * Reads an ad interaction configuration into an AdMatrixInfo.AdInteractionInfo and writes it back
 * out, through the JsonParser entry points parseJson and toJson. Each entry point casts the model
 * and delegates to a private static helper. Scalar fields are read with optInt, optBoolean or
 * optLong, and three of them have fallbacks parsed from decoded strings. Four nested models are
 * rebuilt on every parse and fill themselves from sub-objects. Writing skips a zero style and a
 * false media flag but always writes the fallback-backed fields and the nested models.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdInteractionInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // Any JsonModel other than an AdInteractionInfo throws ClassCastException at this cast.
        parseInteractionInfo((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildInteractionJson((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }

    private static void parseInteractionInfo(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject json) {
        // A null source returns before the nested models are replaced, so any earlier sub-model
        // instances remain.
        if (json == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = json.optInt(TextDecoder.decode(new byte[]{}, 168));
        adInteractionInfo.interactivityDefaultStyle = json.optInt(StringDecoder.decode(new byte[]{}, 251),
                new Integer(TextDecoder.decode(new byte[]{}, 76)).intValue());
        adInteractionInfo.isMediaDisable = json.optBoolean(StringDecoder.decode(new byte[]{}, 195));
        // The long fallback comes from parsing a decoded string, so a value that is not a number
        // throws NumberFormatException on every parse.
        adInteractionInfo.switchDefaultTime = json.optLong(TextDecoder.decode(new byte[]{}, 103),
                new Long(TextDecoder.decode(new byte[]{}, 173)).longValue());
        // Each parse discards the previous sub-model and builds a new one. optJSONObject yields
        // null when the key is missing or is not an object, and that null is passed straight to
        // the sub-model's parseJson.
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 249)));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 194)));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 32)));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 113)));
        adInteractionInfo.tkDefaultTimeout = json.optLong(StringDecoder.decode(new byte[]{}, 157),
                new Long(TextDecoder.decode(new byte[]{}, 94)).longValue());
    }

    private static JSONObject buildInteractionJson(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        // When the caller supplies no target, a new object is created to hold the fields.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 127), adInteractionInfo.interactiveStyle);
        }
        // Always written, because the reader's fallback for this key is not zero, so omitting it
        // would change the value on a round trip.
        JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 165), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 135), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 29), adInteractionInfo.switchDefaultTime);
        // Nested models are written through JsonUtils.putModel, which serializes each sub-model
        // under its key.
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 240), adInteractionInfo.shakeInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 63), adInteractionInfo.rotateInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 108), adInteractionInfo.slideInfo);
        JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 85), adInteractionInfo.splashActionBarInfo);
        // Written unconditionally, like switchDefaultTime, because its read also falls back to a
        // decoded value.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 180), adInteractionInfo.tkDefaultTimeout);
        return jsonObject;
    }
}
