/*
 * Transfers a params model, made of two strings and two int action codes, between a JSONObject and
 * the model. parseJson and toJson cast the JsonModel and delegate to private static helpers.
 * Reading turns the literal null text of the string fields into an empty string, and writing
 * leaves out empty strings and zero codes.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.ParamsModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class TachikomaParamAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      parseFields((ParamsModel)model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((ParamsModel) model, json);
   }

   private static void parseFields(ParamsModel params, JSONObject json) {
        if (json == null) {
            return;
        }
        // data is never null after this step, because optString falls back to an empty string for
        // a missing key.
        params.data = json.optString(StringCipher.decrypt(new byte[]{}, 120));
        // optString returns the text "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(params.data)) {
            params.data = "";
        }

        // Both action codes read as 0 when absent or non-numeric.
        params.actionType = json.optInt(StringCipher.decrypt(new byte[]{}, 42));
        params.subActionType = json.optInt(StringCipher.decrypt(new byte[]{}, 43));
        // extraData gets the same null-text cleanup as data.
        params.extraData = json.optString(StringCipher.decrypt(new byte[]{}, 73));
        if (JSONObject.NULL.toString().equals(params.extraData)) {
            params.extraData = "";
        }

    }

    private static JSONObject toJson(ParamsModel params, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Strings are written only when non-null and non-empty; the null test must come first so
        // equals is not called on null.
        if (params.data != null && !params.data.equals("")) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 35), params.data);
        }

        if (params.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 2), params.actionType);
        }

        if (params.subActionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 82), params.subActionType);
        }

        if (params.extraData != null && !params.extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), params.extraData);
        }

        return json;
    }
}
