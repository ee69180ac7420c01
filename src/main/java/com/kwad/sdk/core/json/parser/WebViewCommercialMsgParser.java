/*
 * Reads and writes a WebViewCommercialMsg's six string fields, two nested JSON objects and one
 * double through private static helpers behind the JsonParser methods. Reading overwrites every
 * field: strings become empty when missing or JSON null, nested objects come from optJSONObject,
 * and rate comes from optDouble. Writing skips empty strings and a zero rate, but it passes both
 * nested objects to JsonUtils.putValue every time, whatever their value.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.sdk.commercial.model.WebViewCommercialMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a {@link WebViewCommercialMsg} as JSON. */
public final class WebViewCommercialMsgParser implements JsonParser {
	
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    readFields((WebViewCommercialMsg) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((WebViewCommercialMsg) model, jsonObject);
  }

  private static void readFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
    if (jsonObject == null) return;
    webViewCommercialMsg.category =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 45));
    // a JSON null comes back as the text "null"; keep it as empty
    if (JSONObject.NULL.toString().equals(webViewCommercialMsg.category)) {
      webViewCommercialMsg.category = "";
    }
    webViewCommercialMsg.tag =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 117));
    if (JSONObject.NULL.toString().equals(webViewCommercialMsg.tag)) {
      webViewCommercialMsg.tag = "";
    }
    webViewCommercialMsg.primaryKey =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 178));
    if (JSONObject.NULL.toString().equals(webViewCommercialMsg.primaryKey)) {
      webViewCommercialMsg.primaryKey = "";
    }
    // optJSONObject returns null when the key is missing or holds anything other than an object,
    // so msg may be null after parsing.
    webViewCommercialMsg.msg =
        jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 203));
    // The nested object is stored by reference, not copied, so later edits to extraParam also
    // change the parsed JSONObject.
    webViewCommercialMsg.extraParam = jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 116));
    webViewCommercialMsg.eventId =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 68));
    if (JSONObject.NULL.toString().equals(webViewCommercialMsg.eventId)) {
      webViewCommercialMsg.eventId = "";
    }
    // optDouble gives NaN rather than 0 when the key is absent or its value is not numeric.
    webViewCommercialMsg.rate = jsonObject.optDouble(StringDecoder.decode(new byte[]{}, 192));
    webViewCommercialMsg.suffixRatio =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 250));
    if (JSONObject.NULL.toString().equals(webViewCommercialMsg.suffixRatio)) {
      webViewCommercialMsg.suffixRatio = "";
    }
  }

  private static JSONObject writeFields(WebViewCommercialMsg webViewCommercialMsg, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Each string field is written only when non-null and non-empty, so empty strings left by
    // parsing are dropped.
    if (webViewCommercialMsg.category != null
        && !webViewCommercialMsg.category.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 72), webViewCommercialMsg.category);
    }
    if (webViewCommercialMsg.tag != null
        && !webViewCommercialMsg.tag.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 209), webViewCommercialMsg.tag);
    }
    if (webViewCommercialMsg.primaryKey != null
        && !webViewCommercialMsg.primaryKey.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 176), webViewCommercialMsg.primaryKey);
    }
    // msg and extraParam get no unset check like the other fields, so they reach putValue even
    // when null.
    JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 40), webViewCommercialMsg.msg);
    JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 80), webViewCommercialMsg.extraParam);
    if (webViewCommercialMsg.eventId != null
        && !webViewCommercialMsg.eventId.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 225), webViewCommercialMsg.eventId);
    }
    // Only an exact 0.0 is skipped; any other value, including a negative one, is written.
    if (webViewCommercialMsg.rate != 0.0d) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 202), webViewCommercialMsg.rate);
    }
    if (webViewCommercialMsg.suffixRatio != null
        && !webViewCommercialMsg.suffixRatio.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 171), webViewCommercialMsg.suffixRatio);
    }
    return jsonObject;
  }
}
