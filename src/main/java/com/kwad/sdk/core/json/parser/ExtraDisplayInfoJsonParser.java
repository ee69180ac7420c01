/*
 * Converts AdStyleInfo.ExtraDisplayInfo, which holds a list of ExposeTagInfo entries, to and from
 * JSON. Parsing builds each list element by calling that element's own parseJson on the matching
 * array item. Serialising passes the whole list to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExtraDisplayInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((AdStyleInfo.ExtraDisplayInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((AdStyleInfo.ExtraDisplayInfo) model, json);
  }

  private static void parseFromJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // The list is replaced on every non-null parse, so earlier entries are dropped. A missing or
    // non-array key leaves an empty list rather than null.
    extraDisplayInfo.exposeTagInfoList = new ArrayList();
    JSONArray tagArray = json.optJSONArray(SecondaryStringDecoder.decode(new byte[]{}, 177));
    if (tagArray != null) {
      for (int i = 0; i < tagArray.length(); i++) {
        AdStyleInfo.ExposeTagInfo exposeTagInfo = new AdStyleInfo.ExposeTagInfo();
        // optJSONObject returns null for an element that is not an object, but the ExposeTagInfo
        // is still added, so the list length always equals the array length.
        exposeTagInfo.parseJson(tagArray.optJSONObject(i));
        ((List) extraDisplayInfo.exposeTagInfoList).add(exposeTagInfo);
      }
    }
  }

  private static JSONObject toJson(AdStyleInfo.ExtraDisplayInfo extraDisplayInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // The list is written with no null or empty check, unlike the scalar fields in the sibling
    // parsers.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), extraDisplayInfo.exposeTagInfoList);
    return json;
  }
}
