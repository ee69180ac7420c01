/*
 * Converts a ThirdPartyUserInfo model, made of three strings and two ints, to and from a
 * JSONObject. parseJson and toJson cast the model and delegate to readJson and writeJson. Reading
 * turns missing keys into "" or 0 and clears a "null" string to "". Writing adds only non-empty
 * strings and non-zero ints, and builds a new object when none is supplied.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.ThirdPartyUserInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class ThirdPartyUserInfoParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Throws ClassCastException if the model is not a ThirdPartyUserInfo.
    readJson((ThirdPartyUserInfo)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    return writeJson((ThirdPartyUserInfo)jsonmodel, jsonobject);
  }

  private static void readJson(ThirdPartyUserInfo result, JSONObject json) {
    // A null source is a no-op, so all five fields keep their earlier values.
    if (json == null) {
      return;
    }
    result.thirdUserId = json.optString(StringDecoder.decode(new byte[0], 70));
    // The field is cleared when optString returns the same text that JSONObject.NULL prints as.
    if (JSONObject.NULL.toString().equals(result.thirdUserId)) {
      result.thirdUserId = "";
    }
    result.thirdUserName =
        json.optString(StringDecoder.decode(new byte[0], 41));
    if (JSONObject.NULL.toString().equals(result.thirdUserName)) {
      result.thirdUserName = "";
    }
    // thirdAge and thirdGender fall back to 0 when their keys are missing or not numeric.
    result.thirdAge = json.optInt(ByteStringDecoder.decode(new byte[0], 179));
    result.thirdGender = json.optInt(StringDecoder.decode(new byte[0], 130));
    result.thirdInterest =
        json.optString(StringDecoder.decode(new byte[0], 67));
    if (JSONObject.NULL.toString().equals(result.thirdInterest)) {
      result.thirdInterest = "";
    }
  }

  private static JSONObject writeJson(ThirdPartyUserInfo model, JSONObject json) {
    JSONObject jsonObject = json;
    if (json == null) {
      jsonObject = new JSONObject();
    }

    // String fields are added only when non-null and non-empty; an id of "" adds no key.
    if (model.thirdUserId != null && !model.thirdUserId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 122), model.thirdUserId);
    }
    if (model.thirdUserName != null && !model.thirdUserName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 0), model.thirdUserName);
    }
    // Zero ints are skipped, so a thirdAge of 0 and an absent age look the same to the next read.
    if (model.thirdAge != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 26), model.thirdAge);
    }
    if (model.thirdGender != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 153), model.thirdGender);
    }
    if (model.thirdInterest != null && !model.thirdInterest.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 57), model.thirdInterest);
    }
    return jsonObject;
  }
}
