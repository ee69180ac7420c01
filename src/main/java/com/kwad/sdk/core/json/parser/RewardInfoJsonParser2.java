/*
 * Reads and writes the content string of RewardStatusJsHandler.StatusResult as JSON. The public
 * overrides cast the model and delegate to static helpers that keep no state.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.components.ad.reward.c.RewardStatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RewardInfoJsonParser2 implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((RewardStatusJsHandler.StatusResult) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((RewardStatusJsHandler.StatusResult) model, json);
  }

  private static void parseFromJson(RewardStatusJsHandler.StatusResult statusResult, JSONObject json) {
    // A null object skips parsing, so any existing content value stays in place.
    if (json == null) {
      return;
    }
    String content = json.optString(StringDecoder.decode(new byte[]{}, 68));
    statusResult.content = content;
    // A JSON null arrives from optString as the text "null" and is cleared to "", matching what a
    // missing key yields.
    if (JSONObject.NULL.toString().equals(content)) {
      statusResult.content = "";
    }
  }

  private static JSONObject toJson(RewardStatusJsHandler.StatusResult statusResult, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    String content = statusResult.content;
    // Null or empty content is treated as unset and omitted. A null target object is replaced by a
    // new one before writing.
    if (content != null && !content.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 140), statusResult.content);
    }
    return json;
  }
}
