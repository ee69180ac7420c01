/*
 * Reads and writes the cardSwitch flag and the showTime long of an
 * AdMatrixInfo.InstalledActivateInfo as JSON. The JsonParser methods cast to that type and
 * delegate to private overloads. toJson writes only values that differ from the defaults, and
 * parseJson restores those defaults when the keys are absent.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InstalledActivateInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.InstalledActivateInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.InstalledActivateInfo) jsonModel, jsonObject);
    }

    private static void parseJson(
            AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
        // With a null object nothing is assigned; otherwise an absent key sets cardSwitch to false
        // and showTime to 0.
        if (jsonObject != null) {
            installedActivateInfo.cardSwitch = jsonObject.optBoolean(
                    ByteStringDecoder.decode(new byte[]{}, 129));
            installedActivateInfo.showTime = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 217));
        }
    }

    private static JSONObject toJson(
            AdMatrixInfo.InstalledActivateInfo installedActivateInfo, JSONObject jsonObject) {
        // A caller-supplied object is filled in place and returned, so any keys already in it are
        // kept.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (installedActivateInfo.cardSwitch) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 137), installedActivateInfo.cardSwitch);
        }
        // A showTime of 0 is skipped, so a model with cardSwitch true and showTime 0 yields an
        // object with a single key.
        if (installedActivateInfo.showTime != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 36), installedActivateInfo.showTime);
        }
        return jsonObject;
    }
}
