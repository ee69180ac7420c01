/*
 * Holds an integer result code and a message and writes them as a two-field JSON object for the
 * JavaScript bridge. Both fields are final and set only by the constructor, and parseJson ignores
 * its input.
 */
package com.kwad.sdk.core.webview.bridge;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.text.StringDecoder;

import encoded.strings.codec.runtime.text.ByteStringDecoder;

import org.json.JSONObject;

public final class ResultData implements JsonModel {

  private final int result;
  private final String message;

  public ResultData(int result, String message) {
    this.result = result;
    this.message = message;
  }

  @Override
  public final JSONObject toJson() {
    JSONObject coverPut = new JSONObject();
    // Each field goes under its own decoded key, and the object that was filled is returned.
    JsonUtils.putValue(coverPut, ByteStringDecoder.decode(new byte[]{}, 211), result);
    JsonUtils.putValue(coverPut, StringDecoder.decode(new byte[]{}, 239), message);
    return coverPut;
  }

  @Override
  public final void parseJson(@Nullable JSONObject json) {

  }
}
