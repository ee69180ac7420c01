/*
 * Holds a start and end integer pair that round-trips through JSON, with -1 for either bound that
 * is unset or missing from the parsed object. getCurrent is synchronized on the class. It returns
 * the provider's shared instance only when the guard service enables status, and null otherwise.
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

public final class StatusInfo2 extends ResponseModel implements JsonModel {
  public int rangeStart;
  public int rangeEnd;

  public StatusInfo2() {
    rangeStart = -1;
    rangeEnd = -1;
  }

  /**
   * Returns null when status is disabled, so callers must check before reading the range.
   */
  synchronized public static StatusInfo2 getCurrent() {
    AdBrowseGuardService guardService = ServiceProvider.get(AdBrowseGuardService.class);
    if (guardService.isStatusEnabled()) {
      return ConfigProvider.getStatusInfo2();
    }
    return null;
  }

  private void readFields(StatusInfo2 info, JSONObject json) {
    if (json == null) {
      return;
    }
    // -1 is passed as the default so an absent key matches the constructor's unset value rather
    // than becoming 0.
    info.rangeStart = json.optInt(StringDecoder.decode(new byte[]{}, 106), -1);
    info.rangeEnd = json.optInt(StringDecoder.decode(new byte[]{}, 252), -1);
    super.afterToJson(json);
  }

  private static JSONObject writeFields(StatusInfo2 info, JSONObject json) {
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 161), info.rangeStart);
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 54), info.rangeEnd);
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
    super.afterToJson(json);
    return json;
  }
}
