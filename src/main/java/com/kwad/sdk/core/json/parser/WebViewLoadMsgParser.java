/*
 * Moves a WebViewLoadMsg's url, state, interval, failReason and costTime between the model and a
 * JSONObject through private static helpers behind the JsonParser methods. Reading sets state with
 * optInt and each string with optString, turning JSON null into an empty string. Writing emits
 * state only when it is non-zero, and each string only when it is non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.sdk.commercial.model.WebViewLoadMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a {@link WebViewLoadMsg} as JSON. */
public final class WebViewLoadMsgParser implements JsonParser {
	
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    // Casting fails with ClassCastException for any model that is not a WebViewLoadMsg.
    readFields((WebViewLoadMsg) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((WebViewLoadMsg) model, jsonObject);
  }

  private static void readFields(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
    if (jsonObject == null) return;
    webViewLoadMsg.url =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 199));
    // a JSON null comes back as the text "null"; keep it as empty
    if (JSONObject.NULL.toString().equals(webViewLoadMsg.url)) {
      webViewLoadMsg.url = "";
    }
    // optInt coerces numeric strings and doubles, so "3" or 3.7 both give 3, and missing or
    // non-numeric values give 0.
    webViewLoadMsg.state = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 95));
    // interval is kept as text, so a numeric JSON value comes back in string form, for example 250
    // becomes "250".
    webViewLoadMsg.interval =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 247));
    if (JSONObject.NULL.toString().equals(webViewLoadMsg.interval)) {
      webViewLoadMsg.interval = "";
    }
    webViewLoadMsg.failReason =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 146));
    if (JSONObject.NULL.toString().equals(webViewLoadMsg.failReason)) {
      webViewLoadMsg.failReason = "";
    }
    webViewLoadMsg.costTime =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 159));
    if (JSONObject.NULL.toString().equals(webViewLoadMsg.costTime)) {
      webViewLoadMsg.costTime = "";
    }
  }

  private static JSONObject writeFields(WebViewLoadMsg webViewLoadMsg, JSONObject jsonObject) {
    // A null argument gets a fresh object; otherwise the keys are added to the caller's object,
    // which is then returned.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    if (webViewLoadMsg.url != null
        && !webViewLoadMsg.url.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 232), webViewLoadMsg.url);
    }
    // A state of 0 is left out, so in the output it cannot be told apart from an absent key.
    if (webViewLoadMsg.state != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 221), webViewLoadMsg.state);
    }
    if (webViewLoadMsg.interval != null
        && !webViewLoadMsg.interval.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 169), webViewLoadMsg.interval);
    }
    if (webViewLoadMsg.failReason != null
        && !webViewLoadMsg.failReason.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 229), webViewLoadMsg.failReason);
    }
    if (webViewLoadMsg.costTime != null
        && !webViewLoadMsg.costTime.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 210), webViewLoadMsg.costTime);
    }
    return jsonObject;
  }
}
