/*
 * Maps a TemplateExtra's templateType, templateUrl and nested ViewRect to and from a JSONObject.
 * parseJson sets the two flat fields, turning the text "null" into "", then always replaces
 * viewRect with a new ViewRect that parses the nested object. toJson writes the type and URL only
 * when set, then hands viewRect to JsonUtils.putModel without checking it first.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.model.TemplateExtra;
import com.kwad.sdk.core.webview.handler.model.ViewRect;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class WebViewResultJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not a TemplateExtra.
        TemplateExtra templateExtra2 = (TemplateExtra) model;
        if (jSONObject != null) {
            // optInt gives 0 when the key is missing, and toJson treats 0 as unset.
            templateExtra2.templateType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 29));
            templateExtra2.templateUrl = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 59));
            // optString yields the text "null" for a JSON null
            if (JSONObject.NULL.toString().equals(templateExtra2.templateUrl)) {
                templateExtra2.templateUrl = "";
            }
            // A new ViewRect is made on every parse, dropping any earlier one, so viewRect is not
            // null afterwards.
            templateExtra2.viewRect = new ViewRect();
            // optJSONObject yields null when the key is absent or not an object, and that null is
            // passed on to the nested parse.
            templateExtra2.viewRect.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 4)));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        TemplateExtra templateExtra2 = (TemplateExtra) model;
        // The caller's object is filled when given; otherwise a new one is created.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A templateType of 0 is left out of the output.
        if (templateExtra2.templateType != 0) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 32), templateExtra2.templateType);
        }
        if (!(templateExtra2.templateUrl == null || templateExtra2.templateUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 164), templateExtra2.templateUrl);
        }
        // viewRect goes to putModel with no null check here.
        JsonUtils.putModel(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 61), templateExtra2.viewRect);
        return jSONObject;
    }
}
