/*
 * Serialises a log status record of nine fields: status, actionType, retryCount, errorCode,
 * errorMsg, reportType, source, timestamp and cached. Every field here is read with the plain opt
 * getters and no explicit fallback, so missing keys give 0, 0L, false or an empty string. Writing
 * mirrors this: each field is emitted only when it differs from that default, so the output holds
 * just the fields that were set.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.model.AdLogStatus;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLogStatusJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((AdLogStatus) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((AdLogStatus) model, json);
  }

  private static void readFromJson(AdLogStatus logStatus, JSONObject json) {
    // A null object keeps every existing field value.
    if (json == null)
      return; 
    logStatus.status = json.optInt(StringDecoder.decode(new byte[0], 244));
    logStatus.actionType = json.optInt(StringDecoder.decode(new byte[0], 172));
    logStatus.retryCount = json.optInt(StringDecoder.decode(new byte[0], 5));
    logStatus.errorCode = json.optInt(StringDecoder.decode(new byte[0], 48));
    logStatus.errorMsg = json.optString(StringDecoder.decode(new byte[0], 125));
    // optString turns a JSON null into the text "null"; this resets it to empty so the write side
    // skips it.
    if (JSONObject.NULL.toString().equals(logStatus.errorMsg))
      logStatus.errorMsg = ""; 
    logStatus.reportType = json.optInt(StringDecoder.decode(new byte[0], 94));
    logStatus.source = json.optInt(StringDecoder.decode(new byte[0], 175));
    // optLong returns 0L for a missing or non-numeric value, which is also the unset marker
    // checked when writing.
    logStatus.timestamp = json.optLong(StringCodec.decode(new byte[0], 144));
    logStatus.cached = json.optBoolean(StringCodec.decode(new byte[0], 203));
  }

  private static JSONObject writeToJson(AdLogStatus logStatus, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    if (logStatus.status != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 212), logStatus.status); 
    if (logStatus.actionType != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 19), logStatus.actionType); 
    if (logStatus.retryCount != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 80), logStatus.retryCount); 
    if (logStatus.errorCode != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 152), logStatus.errorCode); 
    if (logStatus.errorMsg != null && !logStatus.errorMsg.equals(""))
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 209), logStatus.errorMsg); 
    if (logStatus.reportType != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 100), logStatus.reportType); 
    if (logStatus.source != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 81), logStatus.source); 
    // Compared against 0L because timestamp is a long; a zero timestamp is treated as absent.
    if (logStatus.timestamp != 0L)
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 147), logStatus.timestamp); 
    if (logStatus.cached)
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 10), logStatus.cached); 
    return super_json_object;
  }
}
