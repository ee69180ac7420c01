/*
 * Reads and writes AdMatrixInfo.RotateInfo, which holds a title and subtitle, a DownloadTexts
 * block, three RotateDegreeInfo axes and an enable flag. The JsonParser methods cast the generic
 * model and delegate to static helpers. Parsing creates a new nested object for each sub-model and
 * lets it parse its own sub-object. Serializing writes non-empty strings, hands each nested model
 * to JsonUtils.putModel, and writes the flag only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import strings.decode.runtime.secondary.core.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RotateInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    private static void parseFromJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        if (json != null) {
            rotateInfo.title = json.optString(SecondaryStringDecoder.decode(new byte[0], 253));
            // A JSON null, which optString returns as the text "null", is stored as an empty
            // string.
            if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
                rotateInfo.title = "";
            }
            rotateInfo.subTitle = json.optString(SecondaryStringDecoder.decode(new byte[0], 49));
            if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
                rotateInfo.subTitle = "";
            }
            // Each nested model is replaced by a new instance on every parse, even when its key is
            // absent; in that case optJSONObject hands null to its parseJson.
            rotateInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
            rotateInfo.downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode(new byte[0], 220)));
            rotateInfo.x = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.x.parseJson(json.optJSONObject(StringDecoder.decode(new byte[0], 156)));
            rotateInfo.y = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.y.parseJson(json.optJSONObject(StringDecoder.decode(new byte[0], 1)));
            rotateInfo.z = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.z.parseJson(json.optJSONObject(StringDecoder.decode(new byte[0], 231)));
            // optBoolean yields false when the key is missing or not a boolean.
            rotateInfo.enable = json.optBoolean(SecondaryStringDecoder.decode(new byte[0], 253));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        if (rotateInfo.title != null && !rotateInfo.title.equals("")) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 171), rotateInfo.title);
        }
        if (rotateInfo.subTitle != null && !rotateInfo.subTitle.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 89), rotateInfo.subTitle);
        }
        JsonUtils.putModel(result, SecondaryStringDecoder.decode(new byte[0], 80), rotateInfo.downloadTexts);
        JsonUtils.putModel(result, SecondaryStringDecoder.decode(new byte[0], 196), rotateInfo.x);
        JsonUtils.putModel(result, SecondaryStringDecoder.decode(new byte[0], 224), rotateInfo.y);
        JsonUtils.putModel(result, StringDecoder.decode(new byte[0], 31), rotateInfo.z);
        // False is skipped, which matches the false that optBoolean returns for a missing key.
        if (rotateInfo.enable) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 133), rotateInfo.enable);
        }
        return result;
    }
}
