/*
 * Maps a PhotoInfo to and from a JSONObject through the JsonParser interface: parseJson and toJson
 * cast the generic model and pass it to the private static parseFields and buildJson. Parsing
 * reads one string field, then creates new BaseInfo and VideoInfo objects that fill themselves
 * from their own sub-objects. Building writes the string only when it is non-empty, then writes
 * both nested models.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PhotoInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class PhotoInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for any model that is not a PhotoInfo, so this parser
        // must only be given PhotoInfo instances.
        parseFields((PhotoInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((PhotoInfo) jsonModel, jsonObject);
    }

    private static void parseFields(PhotoInfo photoInfo, JSONObject jsonObject) {
        // A null source returns at once and leaves every field of the model as it was, including
        // earlier nested objects.
        if (jsonObject == null) {
            return;
        }
        photoInfo.mOriginJString = jsonObject.optString(TextDecoder.decode(new byte[]{}, 169));
        // optString gives the text "null" for a JSON null value, so that text is turned into the
        // empty string here; a missing key already yields "".
        if (JSONObject.NULL.toString().equals(photoInfo.mOriginJString)) {
            photoInfo.mOriginJString = "";
        }
        // The nested models are always replaced with new instances, even when the sub-object is
        // absent and optJSONObject hands null to parseJson.
        PhotoInfo.BaseInfo baseInfo = new PhotoInfo.BaseInfo();
        photoInfo.baseInfo = baseInfo;
        baseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 132)));
        PhotoInfo.VideoInfo videoInfo = new PhotoInfo.VideoInfo();
        photoInfo.videoInfo = videoInfo;
        videoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 135)));
    }

    private static JSONObject buildJson(PhotoInfo photoInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String str = photoInfo.mOriginJString;
        // Null and empty strings leave no key in the output, and parsing reads a missing key back
        // as "".
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 59), photoInfo.mOriginJString);
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, TextDecoder.decode(new byte[]{}, 139), photoInfo.baseInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 96), photoInfo.videoInfo);
        return jsonObject;
    }
}
