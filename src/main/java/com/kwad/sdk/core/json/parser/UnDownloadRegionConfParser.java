/*
 * Converts an AdInfo.UnDownloadRegionConf's three int settings to and from a JSONObject. parseJson
 * and toJson cast the model and delegate to readJson and writeJson. Reading leaves 0 for any
 * missing or non-numeric key, and writing omits any setting equal to 0. When toJson gets a null
 * target it returns a new object; otherwise it fills and returns the one it was given.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class UnDownloadRegionConfParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Throws ClassCastException if the model is not an AdInfo.UnDownloadRegionConf.
    readJson((AdInfo.UnDownloadRegionConf)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    return writeJson((AdInfo.UnDownloadRegionConf)jsonmodel, jsonobject);
  }

  private static void readJson(AdInfo.UnDownloadRegionConf result, JSONObject json) {
    // A null source leaves all three settings untouched.
    if (json == null) {
      return;
    }
    // Each of the three ints uses optInt's default of 0 when its key is absent.
    result.materialJumpType = json.optInt(StringDecoder.decode(new byte[0], 56));
    result.actionBarType = json.optInt(ByteStringDecoder.decode(new byte[0], 116));
    result.describeBarType = json.optInt(
        StringDecoder.decode(new byte[0], 229));
  }

  private static JSONObject writeJson(AdInfo.UnDownloadRegionConf model, JSONObject json) {
    // The caller's object is filled in place when supplied, so earlier keys in it stay as they
    // were.
    JSONObject jsonObject = json;
    if (json == null) {
      jsonObject = new JSONObject();
    }
    // A setting of 0 adds no key, which matches the value readJson produces for an absent key.
    if (model.materialJumpType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 194),
          model.materialJumpType);
    }
    if (model.actionBarType != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 52), model.actionBarType);
    }
    if (model.describeBarType != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 88), model.describeBarType);
    }
    return jsonObject;
  }
}
