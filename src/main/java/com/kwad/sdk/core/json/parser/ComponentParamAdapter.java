/*
 * Copies two long page identifiers of a component parameter model from a JSONObject into the model
 * and back out again. Each public method casts the JsonModel and calls the private static helper
 * with the same role.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class ComponentParamAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      parseFields((AdMatrixInfo.ComponentParam)model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.ComponentParam) model, json);
   }

   private static void parseFields(AdMatrixInfo.ComponentParam param, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong returns 0 when the key is missing, so a page id of 0 means none was given.
        param.pageId = json.optLong(StringCipher.decrypt(new byte[]{}, 62));
        param.endPageId = json.optLong(StringCipher.decrypt(new byte[]{}, 111));
    }

    private static JSONObject toJson(AdMatrixInfo.ComponentParam param, JSONObject json) {
        // When the caller passes an object, fields are added to it and that same instance is
        // returned; otherwise a new one is made.
        if (json == null) {
            json = new JSONObject();
        }

        if (param.pageId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 74), param.pageId);
        }

        if (param.endPageId != 0L) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 113), param.endPageId);
        }

        return json;
    }
}
