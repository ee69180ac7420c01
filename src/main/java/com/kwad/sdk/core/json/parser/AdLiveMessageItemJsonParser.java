/*
 * Maps a live-message item between a JSONObject and its model, filling userName and content from
 * two keys and writing them back. parseJson and toJson cast the generic JsonModel to the item type
 * and pass it to the static helpers, so any other model type throws ClassCastException. Reading
 * treats missing keys and JSON null as empty strings, and writing leaves empty strings out, so an
 * empty field becomes an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLiveMessageItemJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) model, json);
  }

  private static void readFromJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject json) {
    // A null object leaves the model's fields as they were rather than clearing them.
    if (json == null)
      return; 
    adLiveMessageItemInfo.userName = json.optString(StringDecoder.decode(new byte[0], 240));
    // optString gives the text "null" for a JSON null value; this maps it back to an empty string,
    // the same result a missing key gives.
    if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.userName))
      adLiveMessageItemInfo.userName = ""; 
    adLiveMessageItemInfo.content = json.optString(StringDecoder.decode(new byte[0], 241));
    if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.content))
      adLiveMessageItemInfo.content = ""; 
  }

  private static JSONObject writeToJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo, JSONObject super_json_object) {
    // A null target gets a fresh object, so the returned object is never null.
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    if (adLiveMessageItemInfo.userName != null && !adLiveMessageItemInfo.userName.equals(""))
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 170), adLiveMessageItemInfo.userName); 
    if (adLiveMessageItemInfo.content != null && !adLiveMessageItemInfo.content.equals(""))
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 246), adLiveMessageItemInfo.content); 
    return super_json_object;
  }
}
