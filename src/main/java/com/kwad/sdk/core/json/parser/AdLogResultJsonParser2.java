/*
 * Converts an AdLogReporter.AdLogResultInfo to and from a JSONObject. The public overrides cast
 * the generic JsonModel and pass it to private static helpers, so any other model type fails with
 * ClassCastException. Reading copies an int code and a string message, and writing emits only the
 * fields that differ from their defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class AdLogResultJsonParser2 implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((AdLogReporter.AdLogResultInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((AdLogReporter.AdLogResultInfo) model, json);
  }

  private static void parseFromJson(AdLogReporter.AdLogResultInfo adLogResultInfo, JSONObject json) {
    // With a null object nothing is read, so the model keeps the values it already had.
    if (json == null) {
      return;
    }
    adLogResultInfo.code = json.optInt(SecondaryStringDecoder.decode(new byte[]{}, 182));
    String msg = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 222));
    adLogResultInfo.msg = msg;
    // optString returns "" for an absent key but the text "null" for a JSON null; this check maps
    // the second case, and a literal "null" message, back to "".
    if (JSONObject.NULL.toString().equals(msg)) {
      adLogResultInfo.msg = "";
    }
  }

  private static JSONObject toJson(AdLogReporter.AdLogResultInfo adLogResultInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    int code = adLogResultInfo.code;
    // A code of 0 is left out, which is also the value optInt gives for an absent or non-numeric
    // key. Null or empty messages are skipped the same way. A null json argument is replaced by a
    // new object, which is then returned.
    if (code != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 218), code);
    }
    String msg = adLogResultInfo.msg;
    if (msg != null && !msg.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 148), adLogResultInfo.msg);
    }
    return json;
  }
}
