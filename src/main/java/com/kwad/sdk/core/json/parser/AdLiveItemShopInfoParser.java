/*
 * Copies the four fields of a live shop item, a status int and title, url and price strings,
 * between the model and a JSONObject. parseFields reads with the opt getters, so missing keys give
 * 0 or an empty string, and a JSON null string becomes empty. writeFields puts only a non-zero
 * status and non-empty strings. Keys come from StringCipher and StringDecoder calls, with
 * different arguments on the read and write side of each field.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.strings.decoder.StringDecoder;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.strings.StringCipher;

import org.json.JSONObject;

/**
 *  解析器
 */
public final class AdLiveItemShopInfoParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
    parseFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    // The cast throws ClassCastException if a model of another type is passed.
    return writeFields((WebCardRegisterLiveShopListener.AdLiveItemShopInfo) jsonModel, jsonObject);
  }

  private static void parseFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo jsonVideoInfo,
      JSONObject jsonObject) {
    // A null JSON object leaves the model's fields unchanged.
    if (jsonObject == null) {
      return;
    }
    // optInt yields 0 for a missing or non-numeric status, which writeFields then leaves out.
    jsonVideoInfo.status = jsonObject
        .optInt(StringCipher.decode(new byte[]{}, 199));
    jsonVideoInfo.title = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 69));
    // optString returns the text "null" for a JSON null; mapping it to empty keeps it from being
    // stored or written back, and the same applies to url and price below.
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.title)) {
      jsonVideoInfo.title = "";
    }
    jsonVideoInfo.url = jsonObject
        .optString(StringDecoder.decode(new byte[]{},
            80));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.url)) {
      jsonVideoInfo.url = "";
    }
    // Price is read as a string, so its text is kept as sent rather than parsed as a number.
    jsonVideoInfo.price = jsonObject
        .optString(StringCipher.decode(new byte[]{}, 0));
    if (JSONObject.NULL.toString().equals(jsonVideoInfo.price)) {
      jsonVideoInfo.price = "";
    }
  }

  private static JSONObject writeFields(WebCardRegisterLiveShopListener.AdLiveItemShopInfo jsonVideoInfo,
      JSONObject jsonObject) {
    // A new object is created only when no target is passed; otherwise the caller's object is
    // filled and returned.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    if (jsonVideoInfo.status != 0) {
      JsonUtils.putValue(jsonObject,
          StringCipher.decode(new byte[]{}, 201),
          jsonVideoInfo.status);
    }
    // Null and empty strings are skipped, so a field emptied by parseFields is not written out.
    if (jsonVideoInfo.title != null && !jsonVideoInfo.title.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              173),
          jsonVideoInfo.title);
    }
    if (jsonVideoInfo.url != null && !jsonVideoInfo.url.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              40),
          jsonVideoInfo.url);
    }
    if (jsonVideoInfo.price != null && !jsonVideoInfo.price.equals("")) {
      JsonUtils.putValue(jsonObject,
          StringDecoder.decode(new byte[]{},
              242),
          jsonVideoInfo.price);
    }
    return jsonObject;
  }
}
