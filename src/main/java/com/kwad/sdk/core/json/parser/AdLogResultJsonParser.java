/*
 * Reads and writes a log result's status, message, actionType, priority and retryCount. status and
 * actionType default to 0 and are written only when nonzero, and message defaults to empty and is
 * written only when non-empty. priority and retryCount fall back to defaults parsed from decoded
 * strings and are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.model.AdLogResult;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLogResultJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((AdLogResult) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((AdLogResult) model, json);
  }

  private static void readFromJson(AdLogResult logResult, JSONObject json) {
    if (json == null)
      return; 
    logResult.status = json.optInt(StringDecoder.decode(new byte[0], 168));
    logResult.message = json.optString(StringDecoder.decode(new byte[0], 18));
    // Maps the text "null" that optString returns for a JSON null back to an empty string.
    if (JSONObject.NULL.toString().equals(logResult.message))
      logResult.message = ""; 
    logResult.actionType = json.optInt(StringCodec.decode(new byte[0], 180));
    // new Integer parses the decoded fallback on each call and throws NumberFormatException for a
    // non-integer string.
    logResult.priority = json.optInt(StringCodec.decode(new byte[0], 240), (new Integer(StringDecoder.decode(new byte[0], 159))).intValue());
    logResult.retryCount = json.optInt(StringDecoder.decode(new byte[0], 93), (new Integer(StringDecoder.decode(new byte[0], 243))).intValue());
  }

  private static JSONObject writeToJson(AdLogResult logResult, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    if (logResult.status != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 97), logResult.status); 
    if (logResult.message != null && !logResult.message.equals(""))
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 22), logResult.message); 
    if (logResult.actionType != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 128), logResult.actionType); 
    // Written unconditionally, unlike the fields above, so a value equal to any default is still
    // emitted.
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 141), logResult.priority);
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 32), logResult.retryCount);
    return super_json_object;
  }
}
