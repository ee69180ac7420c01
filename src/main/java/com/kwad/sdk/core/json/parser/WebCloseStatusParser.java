/*
 * Converts a WebCloseStatus's boolean and int fields to and from a JSONObject, with the JsonParser
 * methods casting the model and delegating to private static helpers; missing keys read as false
 * and 0, and false or 0 is left out when writing.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a {@link WebCloseStatus} as JSON. */
public final class WebCloseStatusParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    readFields((WebCloseStatus) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((WebCloseStatus) model, jsonObject);
  }

  private static void readFields(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // optBoolean also accepts the strings "true" and "false" in any letter case, and gives false
    // for anything else.
    webCloseStatus.interactSuccess = jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 198));
    webCloseStatus.closeType =
        jsonObject.optInt(StringDecoder.decode(new byte[]{}, 138));
  }

  private static JSONObject writeFields(WebCloseStatus webCloseStatus, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Only true is written; false is represented by leaving the key out.
    if (webCloseStatus.interactSuccess) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 110), webCloseStatus.interactSuccess);
    }
    if (webCloseStatus.closeType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 56), webCloseStatus.closeType);
    }
    return jsonObject;
  }
}
