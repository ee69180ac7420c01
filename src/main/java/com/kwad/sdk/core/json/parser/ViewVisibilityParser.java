/*
 * Reads and writes the single int visibility field of ViewVisibilityHandler.ViewVisibilityParams
 * through a JSONObject. It uses the same cast-and-delegate JsonParser pattern, and the cast fails
 * with ClassCastException for any other model type.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.StringCodec;
import com.kwad.components.core.webview.jshandler.ViewVisibilityHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class ViewVisibilityParser
        implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        ViewVisibilityParser.parseVisibility((ViewVisibilityHandler.ViewVisibilityParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return ViewVisibilityParser.buildVisibility((ViewVisibilityHandler.ViewVisibilityParams) jsonModel, jSONObject);
    }

    private static void parseVisibility(ViewVisibilityHandler.ViewVisibilityParams viewVisibilityParams, JSONObject jSONObject) {
        // A null source is ignored, so visibility keeps its previous value.
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value gives 0, which is the same value buildVisibility leaves
        // out.
        viewVisibilityParams.visibility = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 87));
    }

    private static JSONObject buildVisibility(ViewVisibilityHandler.ViewVisibilityParams viewVisibilityParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Visibility 0 writes no key. For example, visibility 8 adds one entry, while visibility 0
        // returns the object unchanged.
        if (viewVisibilityParams.visibility != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 150), viewVisibilityParams.visibility);
        }
        return jSONObject;
    }
}
