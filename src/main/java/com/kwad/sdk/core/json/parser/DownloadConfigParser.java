/*
 * Converts a CommercialDetailEvent's page id, page name and three long values to and from a
 * JSONObject. parseJson and toJson cast the model and delegate to readJson and writeJson. Reads
 * use opt getters, so missing keys become "" or 0, and a "null" string is turned into "". Writes
 * skip empty strings and zero numbers. Key names come from decoder calls evaluated on every call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.commercial.CommercialDetailEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class DownloadConfigParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Throws ClassCastException if the model is not a CommercialDetailEvent.
    readJson((CommercialDetailEvent)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    return writeJson((CommercialDetailEvent)jsonmodel, jsonobject);
  }

  private static void readJson(CommercialDetailEvent result, JSONObject json) {
    // A null source leaves every field of the model unchanged.
    if (json == null) {
      return;
    }
    result.pageId = json.optString(StringDecoder.decode(new byte[0], 60));
    if (JSONObject.NULL.toString().equals(result.pageId)) {
      result.pageId = "";
    }
    // dwellTime, startTime and endTime are read as long with a default of 0, so large numeric
    // values are not cut down to int range.
    result.dwellTime = json.optLong(StringDecoder.decode(new byte[0], 179));
    result.startTime = json.optLong(ByteStringDecoder.decode(new byte[0], 136));
    result.endTime = json.optLong(StringDecoder.decode(new byte[0], 43));
    result.pageName = json.optString(ByteStringDecoder.decode(new byte[0], 205));
    if (JSONObject.NULL.toString().equals(result.pageName)) {
      result.pageName = "";
    }
  }

  /**
   * Fills and returns the given object, or a new one when null is passed.
   */
  private static JSONObject writeJson(CommercialDetailEvent model, JSONObject json) {
    JSONObject jsonObject = json;
    if (json == null) {
      jsonObject = new JSONObject();
    }

    if (model.pageId != null && !model.pageId.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 119), model.pageId);
    }
    // A zero long means unset and produces no key. For example, dwellTime = 0 adds nothing, and
    // reading the output gives 0 back.
    if (model.dwellTime != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 3), model.dwellTime);
    }
    if (model.startTime != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 191), model.startTime);
    }
    if (model.endTime != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 47), model.endTime);
    }
    if (model.pageName != null && !model.pageName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 240), model.pageName);
    }
    return jsonObject;
  }
}
