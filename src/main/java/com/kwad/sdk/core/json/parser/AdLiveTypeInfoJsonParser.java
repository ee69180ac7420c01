/*
 * Reads and writes a live ad's actionbarCardType integer, using the same cast-and-delegate pair as
 * the other parsers in this package.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdLiveTypeInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((AdInfo.AdLiveTypeInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((AdInfo.AdLiveTypeInfo) model, json);
  }

  private static void readFromJson(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject json) {
    if (json == null)
      return; 
    // optInt returns 0 when the key is missing or not numeric, which writeToJson treats as unset.
    adLiveTypeInfo.actionbarCardType = json.optInt(StringCodec.decode(new byte[0], 209));
  }

  private static JSONObject writeToJson(AdInfo.AdLiveTypeInfo adLiveTypeInfo, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    // Zero is skipped, so a stored 0 and an absent key read back the same.
    if (adLiveTypeInfo.actionbarCardType != 0)
      JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 34), adLiveTypeInfo.actionbarCardType); 
    return super_json_object;
  }
}
