/*
 * Reads and writes the two string fields of AdStyleInfo.PlayEndInfo.EndTopToolBarInfo, a
 * call-button description and a reward icon URL, against a JSONObject. The public overrides cast
 * the JsonModel and forward to static helpers. Parsing assigns both fields whenever it is given an
 * object, and writing skips any field that is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class EndTopToolBarInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((AdStyleInfo.PlayEndInfo.EndTopToolBarInfo) model, json);
  }

  private static void parseFromJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject json) {
    // A null object leaves both fields untouched.
    if (json == null) {
      return;
    }
    String callButtonDescription = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 199));
    endTopToolBarInfo.callButtonDescription = callButtonDescription;
    // optString returns a JSON null as the text "null", so it is reset to "", the same result a
    // missing key gives. The reward icon URL below gets the same check.
    if (JSONObject.NULL.toString().equals(callButtonDescription)) {
      endTopToolBarInfo.callButtonDescription = "";
    }
    String rewardIconUrl = json.optString(SecondaryStringDecoder.decode(new byte[]{}, 1));
    endTopToolBarInfo.rewardIconUrl = rewardIconUrl;
    if (JSONObject.NULL.toString().equals(rewardIconUrl)) {
      endTopToolBarInfo.rewardIconUrl = "";
    }
  }

  private static JSONObject toJson(AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo, JSONObject json) {
    // A null target is replaced with a new object, so the method always returns a non-null
    // JSONObject.
    if (json == null) {
      json = new JSONObject();
    }
    String callButtonDescription = endTopToolBarInfo.callButtonDescription;
    // Null and empty strings are both treated as unset and produce no entry; if both fields are
    // empty, the returned object gains nothing.
    if (callButtonDescription != null && !callButtonDescription.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 203), endTopToolBarInfo.callButtonDescription);
    }
    String rewardIconUrl = endTopToolBarInfo.rewardIconUrl;
    if (rewardIconUrl != null && !rewardIconUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), endTopToolBarInfo.rewardIconUrl);
    }
    return json;
  }
}
