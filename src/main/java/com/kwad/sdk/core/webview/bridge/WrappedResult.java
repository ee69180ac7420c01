/*
 * Wraps another JsonModel for the bridge. The constructor fixes the result code at 1, toJson
 * writes that code and nests the payload's JSON under a second key, and parseJson ignores its
 * input.
 */
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.text.StringDecoder;

import org.json.JSONObject;

public final class WrappedResult implements JsonModel {
  public final int result;
  public final JsonModel payload;

  public WrappedResult(JsonModel payload) {
    this.result = 1;
    this.payload = payload;
  }

  @Override
  public final JSONObject toJson() {
    // The local variable shadows the result field, so the code is read as this.result.
    JSONObject result = new JSONObject();
    JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 108), this.result);
    JsonUtils.putJson(result, StringDecoder.decode(new byte[]{}, 228), payload);
    return result;
  }

  @Override
  public final void parseJson(@Nullable JSONObject json) {

  }
}
