/*
 * Maps a log-count model's enabled flag, count, duration, level and cached flag to and from a
 * JSONObject. The numeric fields fall back to defaults parsed from decoded strings when their keys
 * are missing, while the two flags default to false. On writing, the flags appear only when true
 * and the three numbers are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.config.AdLogCount;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLogCountJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((AdLogCount) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((AdLogCount) model, json);
  }

  private static void readFromJson(AdLogCount logCount, JSONObject json) {
    if (json == null)
      return; 
    logCount.enabled = json.optBoolean(StringCodec.decode(new byte[0], 179));
    // The fallback is built by parsing a decoded string with new Integer, which throws
    // NumberFormatException if that string is not a whole number; it is evaluated on every read,
    // even when the key exists.
    logCount.count = json.optInt(StringDecoder.decode(new byte[0], 212), (new Integer(StringCodec.decode(new byte[0], 168))).intValue());
    // Same scheme with a long fallback for duration, parsed through new Long.
    logCount.duration = json.optLong(StringDecoder.decode(new byte[0], 44), (new Long(StringDecoder.decode(new byte[0], 83))).longValue());
    logCount.level = json.optInt(StringCodec.decode(new byte[0], 250), (new Integer(StringDecoder.decode(new byte[0], 40))).intValue());
    logCount.cached = json.optBoolean(StringDecoder.decode(new byte[0], 63));
  }

  private static JSONObject writeToJson(AdLogCount logCount, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    // A false flag is left out; reading treats an absent flag as false, so the value is kept.
    if (logCount.enabled)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 216), logCount.enabled); 
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 181), logCount.count);
    JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 157), logCount.duration);
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 88), logCount.level);
    if (logCount.cached)
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 24), logCount.cached); 
    return super_json_object;
  }
}
