/*
 * Reads and writes an AdInfo.AdTrackInfo, an int type plus a list of strings, against a JSONObject
 * under keys produced at run time by StringCipher and StringDecoder calls.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.decode.StringDecoder;

import java.util.ArrayList;

import strings.codec.runtime.cipher.impl.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdTrackInfoJsonParser implements JsonParser {
  
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseTrackInfo((AdInfo.AdTrackInfo) jsonModel, jSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonTrackInfo((AdInfo.AdTrackInfo) jsonModel, jSONObject);
  }
  
  private static void parseTrackInfo(AdInfo.AdTrackInfo paramAdTrackInfo, JSONObject paramJSONObject) {
    if (paramJSONObject == null)
      return; 
    paramAdTrackInfo.type = paramJSONObject.optInt(StringCipher.decrypt(new byte[0], 237));
    // The list is replaced on every parse, so it is empty rather than null when the array key is
    // missing or holds a non-array value.
    paramAdTrackInfo.urls = new ArrayList<>();
    JSONArray jSONArray = paramJSONObject.optJSONArray(StringCipher.decrypt(new byte[0], 213));
    if (jSONArray != null)
      for (int i = 0; i < jSONArray.length(); i++)
        paramAdTrackInfo.urls.add((String)jSONArray.opt(i));  
  }
  
  private static JSONObject toJsonTrackInfo(AdInfo.AdTrackInfo paramAdTrackInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    // A zero type is omitted because optInt reads a missing key as 0.
    if (paramAdTrackInfo.type != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 193), paramAdTrackInfo.type); 
    // The list is written even when empty, handed to JsonUtils.putValue as it stands.
    JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 40), paramAdTrackInfo.urls);
    return jSONObject;
  }
}
