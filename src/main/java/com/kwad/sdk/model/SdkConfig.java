/*
 * Holds three integer settings and serializes them to and from JSON. getCurrent, under the class
 * lock, returns the provider's shared config when the guard service enables it and null otherwise.
 * Parsing falls back to -1 for any absent key, so -1 marks a value the JSON did not carry.
 */
package com.kwad.sdk.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.module.AdBrowseGuardService;
import com.kwad.sdk.utils.ConfigProvider;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class SdkConfig extends ResponseModel implements JsonModel {
  public int timeoutSec;
  public int retryLimit;
  public int batchSize;

  /**
   * There is no no-arg constructor, so instances are built with explicit values before parseJson
   * replaces them.
   */
  public SdkConfig(int timeoutSec, int retryLimit, int batchSize) {
    this.timeoutSec = timeoutSec;
    this.retryLimit = retryLimit;
    this.batchSize = batchSize;
  }

  /**
   * Callers must handle null, which is returned whenever the guard service reports the feature
   * off.
   */
  synchronized public static SdkConfig getCurrent() {
    AdBrowseGuardService guardService = ServiceProvider.get(AdBrowseGuardService.class);
    if (guardService.isSdkConfigEnabled()) {
      return ConfigProvider.getSdkConfig();
    }
    return null;
  }

  private static void readFields(SdkConfig config, JSONObject json) {
    if (json == null) {
      return;
    }
    // The explicit -1 default differs from optInt's usual 0, so a real 0 can be told apart from a
    // missing key.
    config.timeoutSec = json.optInt(TextDecoder.decode(new byte[]{}, 233), -1);
    config.retryLimit = json.optInt(StringDecoder.decode(new byte[]{}, 235), -1);
    config.batchSize = json.optInt(TextDecoder.decode(new byte[]{}, 50), -1);

  }

  private static JSONObject writeFields(SdkConfig config, JSONObject json) {
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 111), config.timeoutSec);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 248), config.retryLimit);
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 208), config.batchSize);

    return json;
  }

  @Override
  public final void parseJson(@Nullable JSONObject json) {
    readFields(this, json);
    super.afterParseJson(json);
  }

  @Override
  public final JSONObject toJson() {
    JSONObject json = writeFields(this, new JSONObject());
    return json;
  }
}
