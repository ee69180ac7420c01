/*
 * Card identifier, data string and card type exchanged with the bridge. parseJson reads the three
 * fields from a JSON object and toJson writes them back under decoded keys.
 */
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.text.StringDecoder;

import encoded.strings.codec.runtime.text.ByteStringDecoder;

import org.json.JSONObject;

public final class WebCardData implements JsonModel {

  public String cardKey;
  public String data;

  public String cardType;

  @Override
  public final void parseJson(@Nullable JSONObject json) {
    // A null input leaves all three fields as they were, which for a new instance means null.
    if (json == null) {
      return;
    }
    // optString gives an empty string, not null, for an absent key, so after a non-null parse
    // every field is non-null.
    cardKey = json.optString(StringDecoder.decode(new byte[]{}, 52));
    data = json.optString(ByteStringDecoder.decode(new byte[]{}, 121));

    cardType = json.optString(StringDecoder.decode(new byte[]{}, 92));
  }

  @Override
  public final JSONObject toJson() {
    JSONObject json = new JSONObject();
    JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 109), cardKey);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 239), data);
    JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 126), cardType);
    return json;
  }
}
