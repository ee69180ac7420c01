/*
 * Reads and writes an AdStyleInfo against a JSONObject, using keys produced at run time by
 * StringDecoder and StringCipher calls. Parsing replaces five nested models with fresh instances
 * and fills two plain fields. Serialising adds them to a given or new JSONObject and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.decode.StringDecoder;

import strings.codec.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdStyleInfoJsonParser implements JsonParser {
  
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // A model of any other type makes this cast throw ClassCastException.
    parseStyleInfo((AdStyleInfo) jsonModel, jSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonStyleInfo((AdStyleInfo) jsonModel, jSONObject);
  }
  
  private static void parseStyleInfo(AdStyleInfo paramAdStyleInfo, JSONObject paramJSONObject) {
    // With a null object the model keeps all its current values.
    if (paramJSONObject == null)
      return; 
    // Each nested model is rebuilt on every parse, even when its key is missing, and in that case
    // gets null from optJSONObject.
    paramAdStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
    paramAdStyleInfo.playDetailInfo.parseJson(paramJSONObject.optJSONObject(StringCipher.decrypt(new byte[0], 62)));
    paramAdStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
    paramAdStyleInfo.playEndInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[0], 207)));
    paramAdStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
    paramAdStyleInfo.feedAdInfo.parseJson(paramJSONObject.optJSONObject(StringCipher.decrypt(new byte[0], 120)));
    paramAdStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
    paramAdStyleInfo.adBrowseInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[0], 162)));
    paramAdStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
    paramAdStyleInfo.extraDisplayInfo.parseJson(paramJSONObject.optJSONObject(StringCipher.decrypt(new byte[0], 141)));
    // optString gives empty text for a missing key, so playableExtraData is never null after the
    // check below.
    paramAdStyleInfo.playableExtraData = paramJSONObject.optString(StringCipher.decrypt(new byte[0], 46));
    // a JSON null comes back as the text "null"; keep it empty instead
    if (JSONObject.NULL.toString().equals(paramAdStyleInfo.playableExtraData))
      paramAdStyleInfo.playableExtraData = ""; 
    // A missing or non-boolean value reads as false.
    paramAdStyleInfo.slideClick = paramJSONObject.optBoolean(StringDecoder.decrypt(new byte[0], 78));
  }
  
  private static JSONObject toJsonStyleInfo(AdStyleInfo paramAdStyleInfo, JSONObject paramJSONObject) {
    JSONObject jSONObject = paramJSONObject;
    // When the caller supplies an object, it is filled in place and returned.
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    JsonUtils.putModel(jSONObject, StringDecoder.decrypt(new byte[0], 206), paramAdStyleInfo.playDetailInfo);
    JsonUtils.putModel(jSONObject, StringDecoder.decrypt(new byte[0], 243), paramAdStyleInfo.playEndInfo);
    JsonUtils.putModel(jSONObject, StringDecoder.decrypt(new byte[0], 236), paramAdStyleInfo.feedAdInfo);
    JsonUtils.putModel(jSONObject, StringCipher.decrypt(new byte[0], 164), paramAdStyleInfo.adBrowseInfo);
    JsonUtils.putModel(jSONObject, StringCipher.decrypt(new byte[0], 96), paramAdStyleInfo.extraDisplayInfo);
    // Null or empty text is not written. An absent key parses back to empty text through
    // optString, so both cases read back alike.
    String str = paramAdStyleInfo.playableExtraData;
    if (str != null && !str.equals(""))
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 68), paramAdStyleInfo.playableExtraData); 
    // Written only when true, since a missing key reads as false.
    if (paramAdStyleInfo.slideClick)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 82), paramAdStyleInfo.slideClick); 
    return jSONObject;
  }
}
