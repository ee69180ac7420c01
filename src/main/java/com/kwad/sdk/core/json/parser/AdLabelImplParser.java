/*
 * Copies the eight AdLabelImpl fields between a model object and a JSONObject: two ints, five
 * strings and one long. parseFields reads each key with the opt getters, so a missing key yields 0
 * or an empty string instead of an error, and each string that came in as JSON null is turned into
 * an empty string. writeFields puts only non-zero numbers and non-empty strings, so default values
 * never appear in the output. Keys come from StringCipher and StringDecoder calls, and each
 * field's read and write calls use different arguments.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.strings.decoder.StringDecoder;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.strings.StringCipher;

import org.json.JSONObject;

/**
 *  解析器
 */
public final class AdLabelImplParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException if a model of another type is passed.
    parseFields((AdLabelImpl) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    return writeFields((AdLabelImpl) jsonModel, jsonObject);
  }

  private static void parseFields(AdLabelImpl jsonVideoInfo, JSONObject jsonObject) {
    // A null JSON object leaves all eight fields as they were.
    if (jsonObject == null) {
      return;
    }
    // optInt gives 0 for a missing or non-numeric value, which writeFields later treats as unset.
    jsonVideoInfo.thirdAge = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 116));
    jsonVideoInfo.thirdGender = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 123));
    jsonVideoInfo.thirdInterest = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 36));
    // optString renders a JSON null as the text "null"; resetting it to empty keeps that text from
    // being stored and written back. The same check follows each string field below.
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.thirdInterest)) {
      jsonVideoInfo.thirdInterest = "";
    }
    jsonVideoInfo.prevTitle = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 139));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.prevTitle)) {
      jsonVideoInfo.prevTitle = "";
    }
    jsonVideoInfo.postTitle = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 22));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.postTitle)) {
      jsonVideoInfo.postTitle = "";
    }
    jsonVideoInfo.historyTitle = jsonObject
        .optString(StringDecoder.decode(new byte[]{},
            48));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.historyTitle)) {
      jsonVideoInfo.historyTitle = "";
    }
    jsonVideoInfo.channel = jsonObject
        .optString(StringDecoder.decode(new byte[]{},
            186));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.channel)) {
      jsonVideoInfo.channel = "";
    }
    // optLong gives 0 when the key is missing or not numeric, so a floor of 0 cannot be told apart
    // from an absent one.
    jsonVideoInfo.cpmBidFloor = jsonObject
        .optLong(StringCipher.decode(new byte[]{}, 140));
  }

  private static JSONObject writeFields(AdLabelImpl jsonVideoInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      // Creates a target only when none is given; otherwise keys are added into the caller's
      // object, which is returned.
      jsonObject = new JSONObject();
    }
    // Numeric fields are skipped at 0, so a value parsed from a missing key is not written back.
    if (jsonVideoInfo.thirdAge != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 173),
          jsonVideoInfo.thirdAge);
    }
    if (jsonVideoInfo.thirdGender != 0) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              96),
          jsonVideoInfo.thirdGender);
    }
    // Strings are written only when non-null and non-empty, matching the empty value parseFields
    // stores for missing or null keys.
    if (jsonVideoInfo.thirdInterest != null && !jsonVideoInfo.thirdInterest.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              166),
          jsonVideoInfo.thirdInterest);
    }
    if (jsonVideoInfo.prevTitle != null && !jsonVideoInfo.prevTitle.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 167),
          jsonVideoInfo.prevTitle);
    }
    if (jsonVideoInfo.postTitle != null && !jsonVideoInfo.postTitle.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 162),
          jsonVideoInfo.postTitle);
    }
    if (jsonVideoInfo.historyTitle != null && !jsonVideoInfo.historyTitle.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              61),
          jsonVideoInfo.historyTitle);
    }
    if (jsonVideoInfo.channel != null && !jsonVideoInfo.channel.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 176),
          jsonVideoInfo.channel);
    }
    if (jsonVideoInfo.cpmBidFloor != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 207),
          jsonVideoInfo.cpmBidFloor);
    }
    return jsonObject;
  }
}
