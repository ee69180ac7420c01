/*
 * Reads and writes two fields of an action-bar info model, a long timeout and an int card type,
 * between a JSONObject and the model. The public JsonParser methods cast the model and pass it to
 * private static helpers. Writing skips any field still at zero, so reading that output again
 * gives zero for the skipped field.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class ActionBarInfoAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if the caller passes any other JsonModel type.
      parseFields((AdMatrixInfo.ActionBarInfoNew)model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdMatrixInfo.ActionBarInfoNew) model, json);
   }

   private static void parseFields(AdMatrixInfo.ActionBarInfoNew barInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        barInfo.maxTimeOut = json.optLong(StringDecoder.decode(new byte[]{}, 112));
        barInfo.cardType = json.optInt(StringDecoder.decode(new byte[]{}, 74));
    }

    private static JSONObject toJson(AdMatrixInfo.ActionBarInfoNew barInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        if (barInfo.maxTimeOut != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), barInfo.maxTimeOut);
        }

        if (barInfo.cardType != 0) {
            JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 32), barInfo.cardType);
        }

        return json;
    }
}
