/*
 * Copies the five ABParams fields between a model object and a JSONObject. parseJson reads every
 * key with the opt getters, so a missing key yields 0 or an empty string instead of an error.
 * toJson writes only non-zero numbers and non-empty strings, so default values are left out of the
 * output. Key strings come from StringCipher and StringDecoder calls, and the read and write sides
 * of a field use different arguments.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.strings.decoder.StringDecoder;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.strings.StringCipher;

import org.json.JSONObject;

/**
 *  解析器
 */
public final class ABParamsParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException if a model of another type is passed.
    parseFields((ABParams) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return writeFields((ABParams) jsonModel, jsonObject);
  }

  private static void parseFields(ABParams jsonVideoInfo, JSONObject jsonObject) {
    // A null JSON object leaves the model untouched rather than resetting its fields.
    if (jsonObject == null) {
      return;
    }
    // optInt returns 0 for a missing or non-numeric value, the same value writeFields treats as
    // absent.
    jsonVideoInfo.videoBlackAreaClick = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 198));
    jsonVideoInfo.videoBlackAreaNewStyle = jsonObject
        .optInt(StringDecoder.decode(new byte[]{},
            102));
    jsonVideoInfo.drawActionBarTimes = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 208));
    // optString turns a JSON null into the text "null"; this maps it to empty so that text is not
    // kept as a real value and is not written back.
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.drawActionBarTimes)) {
      jsonVideoInfo.drawActionBarTimes = "";
    }
    jsonVideoInfo.showVideoAtH5 = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 243));
    jsonVideoInfo.playableStyle = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 43));
  }

  private static JSONObject writeFields(ABParams jsonVideoInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      // With no target a new object is built and returned; otherwise fields are added into the
      // caller's object and that same object is returned.
      jsonObject = new JSONObject();
    }
    // Zero is skipped, so a field parsed as 0 is not written, and any existing key in a passed-in
    // target stays as it was.
    if (jsonVideoInfo.videoBlackAreaClick != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 20),
          jsonVideoInfo.videoBlackAreaClick);
    }
    if (jsonVideoInfo.videoBlackAreaNewStyle != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 212),
          jsonVideoInfo.videoBlackAreaNewStyle);
    }
    // Null and empty strings are both left out.
    if (jsonVideoInfo.drawActionBarTimes != null && !jsonVideoInfo.drawActionBarTimes.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{}, 137),
          jsonVideoInfo.drawActionBarTimes);
    }
    if (jsonVideoInfo.showVideoAtH5 != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 56),
          jsonVideoInfo.showVideoAtH5);
    }
    if (jsonVideoInfo.playableStyle != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 28),
          jsonVideoInfo.playableStyle);
    }
    return jsonObject;
  }
}
