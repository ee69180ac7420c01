/*
 * Maps an AdInfo.AdDrawInfo to and from a JSONObject. The two interface methods cast the generic
 * model and pass it to a private static reader or writer, so any other model type throws
 * ClassCastException. The reader fills a sound-type int and a newly created live-type submodel.
 * The writer emits the int only when it is nonzero and always nests the submodel.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class AdDrawInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readDrawInfo((AdInfo.AdDrawInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeDrawInfo((AdInfo.AdDrawInfo) jsonModel, json);
    }

    private static void readDrawInfo(AdInfo.AdDrawInfo adDrawInfo, JSONObject json) {
        // A null source leaves every field of the model untouched, including any liveTypeInfo set
        // earlier.
        if (json == null) {
            return;
        }
        adDrawInfo.videoSoundType = json.optInt(TextDecoder.decode(new byte[]{}, 35));
        // A new AdLiveTypeInfo is built on every read and replaces any earlier one. optJSONObject
        // returns null when the key is absent, and that null is passed straight to its parseJson.
        adDrawInfo.liveTypeInfo = new AdInfo.AdLiveTypeInfo();
        adDrawInfo.liveTypeInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 137)));
    }

    private static JSONObject writeDrawInfo(AdInfo.AdDrawInfo adDrawInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as the default and left out, so a videoSoundType of 0 produces no key,
        // and optInt reads the missing key back as 0.
        if (adDrawInfo.videoSoundType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), adDrawInfo.videoSoundType);
        }
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 16), adDrawInfo.liveTypeInfo);
        return json;
    }
}
