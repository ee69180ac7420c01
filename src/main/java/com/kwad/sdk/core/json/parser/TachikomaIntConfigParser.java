/*
 * Converts a TachikomaIntConfig's single int value to and from a JSONObject. parseJson and toJson
 * cast the model and delegate to readJson and writeJson. Reading falls back to a default number
 * built from a decoded string. Writing always adds the value, even when it is 0, unlike the
 * sibling parsers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaIntConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class TachikomaIntConfigParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Throws ClassCastException for any model other than TachikomaIntConfig.
    readJson((TachikomaIntConfig)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    return writeJson((TachikomaIntConfig)jsonmodel, jsonobject);
  }

  private static void readJson(TachikomaIntConfig result, JSONObject json) {
    // A null source leaves value unchanged. Otherwise the fallback Integer is constructed on every
    // call before optInt runs, and optInt uses it only when the key is absent or not numeric.
    if (json == null) {
      return;
    }
    // the default value is itself stored as a decoded numeric string
    result.value = json.optInt(ByteStringDecoder.decode(new byte[0], 104),
        new Integer(ByteStringDecoder.decode(new byte[0], 157)));
  }

  private static JSONObject writeJson(TachikomaIntConfig model, JSONObject json) {
    JSONObject jsonObject = json;
    if (json == null) {
      jsonObject = new JSONObject();
    }

    // No zero check here, so the key is always present in the output, whatever value holds.
    JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 158), model.value);
    return jsonObject;
  }
}
