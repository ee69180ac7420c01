/*
 * Reads and writes an AdStyleInfo.PlayDetailInfo.WidgetAdInfo, which holds an icon string, five
 * label strings and an int type. parseJson and toJson cast the generic model and call the private
 * static helpers, so only this model type is accepted. The reader gives each label a fallback text
 * when its key is absent. The writer always emits the five labels but emits the icon only when it
 * is non-empty and the type only when it is nonzero.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class WidgetAdInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readWidgetAdInfo((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeWidgetAdInfo((AdStyleInfo.PlayDetailInfo.WidgetAdInfo) jsonModel, json);
    }

    private static void readWidgetAdInfo(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Only the icon is normalized from "null" to "" here; the label reads below use a fallback
        // for missing keys but keep whatever text they find.
        widgetAdInfo.widgetAdIcon = json.optString(StringDecoder.decode(new byte[]{}, 255));
        if (JSONObject.NULL.toString().equals(widgetAdInfo.widgetAdIcon)) {
            widgetAdInfo.widgetAdIcon = "";
        }
        // The second argument supplies the label used when the key is missing, so after a read
        // these five fields hold text even when the JSON has none.
        widgetAdInfo.downloadStartLabel = json.optString(TextDecoder.decode(new byte[]{}, 180), new String(TextDecoder.decode(new byte[]{}, 193)));
        widgetAdInfo.downloadOngoingLabel = json.optString(StringDecoder.decode(new byte[]{}, 30), new String(StringDecoder.decode(new byte[]{}, 124)));
        widgetAdInfo.downloadResumeLabel = json.optString(TextDecoder.decode(new byte[]{}, 14), new String(StringDecoder.decode(new byte[]{}, 153)));
        widgetAdInfo.installAppLabel = json.optString(TextDecoder.decode(new byte[]{}, 246), new String(StringDecoder.decode(new byte[]{}, 248)));
        widgetAdInfo.openAppLabel = json.optString(StringDecoder.decode(new byte[]{}, 6), new String(TextDecoder.decode(new byte[]{}, 18)));
        // type falls back to 0, the value the writer treats as unset.
        widgetAdInfo.type = json.optInt(StringDecoder.decode(new byte[]{}, 71));
    }

    private static JSONObject writeWidgetAdInfo(AdStyleInfo.PlayDetailInfo.WidgetAdInfo widgetAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (widgetAdInfo.widgetAdIcon != null && !widgetAdInfo.widgetAdIcon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 142), widgetAdInfo.widgetAdIcon);
        }
        // The labels are passed to putValue without a null or empty check, so their keys are
        // written every time toJson runs.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 147), widgetAdInfo.downloadStartLabel);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 46), widgetAdInfo.downloadOngoingLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), widgetAdInfo.downloadResumeLabel);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 181), widgetAdInfo.installAppLabel);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 183), widgetAdInfo.openAppLabel);
        // A type of 0 is omitted, which matches the optInt default on read.
        if (widgetAdInfo.type != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 50), widgetAdInfo.type);
        }
        return json;
    }
}
