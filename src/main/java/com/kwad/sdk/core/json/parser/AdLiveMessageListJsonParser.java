/*
 * Converts a list of live-message items between a JSON array under one key and the model's
 * adLiveMessageInfos list. Each array element goes to a fresh item's own parseJson, and writing
 * passes the whole list to JsonUtils.putValue in one call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.JsonParseable;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdLiveMessageListJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) model, json);
  }

  private static void readFromJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject json) {
    JsonParseable item;
    if (json == null)
      return; 
    // The list is replaced before the array is checked, so a missing or non-array value yields an
    // empty list instead of the previous contents.
    adLiveMessageInfoList.adLiveMessageInfos = new ArrayList();
    JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[0], 253));
    if (array != null)
      for (int i = 0; i < array.length(); i++) {
        item = new WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo();
        // optJSONObject gives null for a non-object element, yet an item is still created and
        // added, so the list length always equals the array length.
        item.parseJson(array.optJSONObject(i));
        ((List) adLiveMessageInfoList.adLiveMessageInfos).add(item);
      }  
  }

  private static JSONObject writeToJson(WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    // The list is written even when empty or null; putValue decides how those cases are stored.
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 128), adLiveMessageInfoList.adLiveMessageInfos);
    return super_json_object;
  }
}
