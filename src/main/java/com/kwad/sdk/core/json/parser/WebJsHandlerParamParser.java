/*
 * Carries the single data string of a JsHandlerParams object between the model and a JSONObject,
 * reading it with JSON null mapped to empty and writing it only when it holds text.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a JS handler parameter object as JSON. */
public final class WebJsHandlerParamParser implements JsonParser {
	
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    // The model must be a JsHandlerParams; any other JsonModel makes this cast throw
    // ClassCastException.
    readFields((com.kwad.components.core.webview.jshandler.JsHandlerHost.JsHandlerParams) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((com.kwad.components.core.webview.jshandler.JsHandlerHost.JsHandlerParams) model, jsonObject);
  }

  private static void readFields(com.kwad.components.core.webview.jshandler.JsHandlerHost.JsHandlerParams paramsJsHandlerParam, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // A missing key gives an empty string, and a stored literal "null" text is also cleared by the
    // check below.
    paramsJsHandlerParam.data =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 83));
    // a JSON null comes back as the text "null"; keep it as empty
    if (JSONObject.NULL.toString().equals(paramsJsHandlerParam.data)) {
      paramsJsHandlerParam.data = "";
    }
  }

  private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.JsHandlerHost.JsHandlerParams paramsJsHandlerParam, JSONObject jsonObject) {
    // When a caller supplies an object, the key is added to it and that same object is returned.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    if (paramsJsHandlerParam.data != null
        && !paramsJsHandlerParam.data.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 233), paramsJsHandlerParam.data);
    }
    return jsonObject;
  }
}
