/*
 * Converts a NameData model, which carries a single name string, to and from a JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.decode.StringDecoder;
import com.kwad.components.ad.reward.jshandler.NameInfoHandler.NameData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardInfoJsonParser
    implements JsonParser {
  @Override
  public final void parseJson(final JsonModel jm, final JSONObject j) {
    parseRewardInfo((NameData) jm, j);
  }

  @Override
  public final JSONObject toJson(final JsonModel jm, final JSONObject j) {
    return toRewardInfoJson((NameData) jm, j);
  }

  private static void parseRewardInfo(NameData o, JSONObject e) {
    if (e == null) return;
    o.name = e.optString(StringDecoder.decode(new byte[]{}, 69));
    // optString gives "" for a missing key and "null" for a JSON null, so both end up as an empty
    // name.
    if (JSONObject.NULL.toString().equals(o.name)) {
      o.name = "";
    }
  }

  @SuppressWarnings({"RedundantIfStatement", "ConstantConditions"})
  private static JSONObject toRewardInfoJson(NameData o, JSONObject j) {
    if (j == null) j = new JSONObject();
    final String name = o.name;
    // An empty or null name is left out, so the returned object may have no keys at all.
    if (name != null && !name.equals("")) {
      JsonUtils.putValue(j, StringDecoder.decode(new byte[]{}, 232), o.name);
    }
    return j;
  }
}
