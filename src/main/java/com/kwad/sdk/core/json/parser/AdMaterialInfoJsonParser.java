/*
 * Converts an ad's material info: materialType, videoVoice, a list of material features and
 * derivativeMaterialType. materialType and videoVoice fall back to values parsed from decoded
 * strings, the feature list is rebuilt from a JSON array with one MaterialFeature per element, and
 * derivativeMaterialType defaults to 0. On writing, the first three are always emitted and
 * derivativeMaterialType only when nonzero.
 */
package com.kwad.sdk.core.json.parser;

import com.secure.text.codec.StringCodec;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.JsonParseable;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdMaterialInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    readFromJson((AdInfo.AdMaterialInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return writeToJson((AdInfo.AdMaterialInfo) model, json);
  }

  private static void readFromJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject json) {
    JsonParseable item;
    if (json == null)
      return; 
    adMaterialInfo.materialType = json.optInt(StringCodec.decode(new byte[0], 152), (new Integer(StringDecoder.decode(new byte[0], 190))).intValue());
    // new Boolean yields true only for the text "true", ignoring case, and false for anything
    // else, so this fallback cannot throw, unlike the integer one above.
    adMaterialInfo.videoVoice = json.optBoolean(StringCodec.decode(new byte[0], 5), (new Boolean(StringCodec.decode(new byte[0], 131))).booleanValue());
    // Replaced on every read, so an absent array leaves an empty list and earlier features are
    // dropped.
    adMaterialInfo.materialFeatureList = new ArrayList();
    JSONArray array = json.optJSONArray(StringCodec.decode(new byte[0], 209));
    if (array != null)
      for (int i = 0; i < array.length(); i++) {
        item = new AdInfo.AdMaterialInfo.MaterialFeature();
        // A non-object element gives null here but still adds a feature, keeping the list size
        // equal to the array length.
        item.parseJson(array.optJSONObject(i));
        ((List) adMaterialInfo.materialFeatureList).add(item);
      }  
    adMaterialInfo.derivativeMaterialType = json.optInt(StringCodec.decode(new byte[0], 136));
  }

  private static JSONObject writeToJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject super_json_object) {
    if (super_json_object == null)
      super_json_object = new JSONObject(); 
    JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 252), adMaterialInfo.materialType);
    JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 207), adMaterialInfo.videoVoice);
    JsonUtils.putValue(super_json_object, StringCodec.decode(new byte[0], 149), adMaterialInfo.materialFeatureList);
    if (adMaterialInfo.derivativeMaterialType != 0)
      JsonUtils.putValue(super_json_object, StringDecoder.decode(new byte[0], 251), adMaterialInfo.derivativeMaterialType); 
    return super_json_object;
  }
}
