/*
 * Converts a TachikomaPageConfig's pageType int to and from a JSONObject. parseJson and toJson
 * cast and delegate, and a zero pageType is treated as unset in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPageConfig;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class TachikomaPageConfigParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Throws ClassCastException for any model other than TachikomaPageConfig.
    readJson((TachikomaPageConfig)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    return writeJson((TachikomaPageConfig)jsonmodel, jsonobject);
  }

  private static void readJson(TachikomaPageConfig result, JSONObject json) {
    // A null source leaves pageType as it was.
    if (json == null) {
      return;
    }
    // Missing or non-numeric input gives pageType = 0.
    result.pageType = json.optInt(ByteStringDecoder.decode(new byte[0], 253));
  }

  private static JSONObject writeJson(TachikomaPageConfig model, JSONObject json) {
    JSONObject jsonObject = json;
    if (json == null) {
      jsonObject = new JSONObject();
    }

    // 0 is omitted, matching the optInt default used when reading.
    if (model.pageType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 185), model.pageType);
    }
    return jsonObject;
  }
}
