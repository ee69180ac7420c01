/*
 * Represents one sensor reading as a type, a timestamp and a list of float values, serialized to
 * JSON. toJson writes the type and timestamp, then afterToJson appends the values list. Parsing
 * reads only the type and timestamp. A fresh instance has type -1, timestamp 0 and an empty list.
 */
package com.kwad.sdk.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class SensorInfo extends ResponseModel implements JsonModel {
  public int sensorType;
  public List<Float> values;
  public long timestamp;

  public SensorInfo() {
    sensorType = -1;
    values = new ArrayList();
    timestamp = 0;
  }

  private void readFields(SensorInfo info, JSONObject json) {
    if (json == null) {
      return;
    }
    info.sensorType = json.optInt(StringDecoder.decode(new byte[]{}, 27));
    info.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 237));
    super.afterToJson(json);
  }

  private static JSONObject writeFields(SensorInfo info, JSONObject json) {
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 76), info.sensorType);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 203), info.timestamp);
    return json;
  }

  @Override
  public final void afterToJson(JSONObject json) {
    super.afterToJson(json);
    // Overridden so the values list is added whenever afterToJson runs, after the base class's own
    // additions.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 9), values);
  }

  @Override
  public final void parseJson(@Nullable JSONObject json) {
    readFields(this, json);
    super.afterParseJson(json);
  }

  @Override
  public final JSONObject toJson() {
    JSONObject json = writeFields(this, new JSONObject());
    this.afterToJson(json);
    return json;
  }
}
