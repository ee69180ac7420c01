/*
 * Moves the single text field of AdStyleInfo.ExposeTagInfo in and out of a JSONObject. The public
 * overrides cast the generic model, and static helpers do the work.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class ExposeTagInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((AdStyleInfo.ExposeTagInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((AdStyleInfo.ExposeTagInfo) model, json);
  }

  private static void parseFromJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    String text = json.optString(StringDecoder.decode(new byte[]{}, 131));
    exposeTagInfo.text = text;
    // Absent keys and JSON nulls both end as "": optString returns "" for the first and "null" for
    // the second, which this check clears.
    if (JSONObject.NULL.toString().equals(text)) {
      exposeTagInfo.text = "";
    }
  }

  private static JSONObject toJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
    // A null target becomes a fresh object so the caller always gets a result back.
    if (json == null) {
      json = new JSONObject();
    }
    String text = exposeTagInfo.text;
    // Null or empty text writes nothing, so an empty tag adds no entry to the returned object.
    if (text != null && !text.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 90), exposeTagInfo.text);
    }
    return json;
  }
}
