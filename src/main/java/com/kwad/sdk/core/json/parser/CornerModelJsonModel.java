/*
 * Maps the four corner values of a KSAdJSCornerModel to and from a JSONObject, one double per
 * corner. parseJson casts the model and overwrites each corner from the JSON, and toJson fills the
 * passed object, or a fresh one when it is null, and returns it. Corners equal to 0.0 are left out
 * of the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CornerModelJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, json);
    }

    private static void readFields(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel info, JSONObject json) {
        // A null object leaves all four corners as they were.
        if (json == null) {
            return;
        }
        // optDouble returns NaN when a key is missing or not numeric, so an absent corner becomes
        // NaN rather than 0.0.
        info.topLeft = json.optDouble(TextDecoder.decode(new byte[]{}, 99));
        info.topRight = json.optDouble(StringDecoder.decode(new byte[]{}, 151));
        info.bottomRight = json.optDouble(TextDecoder.decode(new byte[]{}, 55));
        info.bottomLeft = json.optDouble(StringDecoder.decode(new byte[]{}, 61));
    }

    private static JSONObject writeFields(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only an exact 0.0 is skipped; a NaN corner passes the != test and goes on to putValue.
        if (info.topLeft != 0.0D) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 110), info.topLeft);
        }
        if (info.topRight != 0.0D) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 126), info.topRight);
        }
        if (info.bottomRight != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 253), info.bottomRight);
        }
        if (info.bottomLeft != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 157), info.bottomLeft);
        }
        return json;
    }
}
