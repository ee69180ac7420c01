/*
 * Reads and writes the single long page id of a component template info model to and from a
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class ComponentTemplateInfoAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      parseFields((AdMatrixInfo.ComponentTemplateInfo)model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.ComponentTemplateInfo) model, json);
   }

   private static void parseFields(AdMatrixInfo.ComponentTemplateInfo info, JSONObject json) {
        // Returning early on null keeps whatever page id the model already held.
        if (json == null) {
            return;
        }
        info.pageId = json.optLong(StringDecoder.decode(new byte[]{}, 213));
    }

    private static JSONObject toJson(AdMatrixInfo.ComponentTemplateInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // A page id of 0 is not written; for example, a model with pageId 0 yields an empty object
        // when no object is passed in.
        if (info.pageId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 172), info.pageId);
        }

        return json;
    }
}
