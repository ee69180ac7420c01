/*
 * Copies two string fields of a VideoPlayerInfo between the model and a JSONObject: parseJson and
 * toJson cast the generic model and hand it to a private static reader or writer. Reading replaces
 * both fields and turns JSON null into an empty string, while writing adds only the fields that
 * are non-null and non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.components.core.video.model.VideoPlayerInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a {@link VideoPlayerInfo} as JSON. */
public final class VideoPlayerInfoParser implements JsonParser {
	
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    // The cast throws ClassCastException if the caller passes any other JsonModel type.
    readFields((VideoPlayerInfo) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((VideoPlayerInfo) model, jsonObject);
  }

  private static void readFields(VideoPlayerInfo videoPlayerInfo, JSONObject jsonObject) {
    // With no JSON to read, the model keeps its current field values.
    if (jsonObject == null) return;
    // optString yields an empty string when the key is absent, so a missing key and an empty value
    // look the same afterwards.
    videoPlayerInfo.primaryValue =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 95));
    // a JSON null comes back as the text "null"; keep it as empty
    if (JSONObject.NULL.toString().equals(videoPlayerInfo.primaryValue)) {
      videoPlayerInfo.primaryValue = "";
    }
    videoPlayerInfo.secondaryValue =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 216));
    if (JSONObject.NULL.toString().equals(videoPlayerInfo.secondaryValue)) {
      videoPlayerInfo.secondaryValue = "";
    }
  }

  private static JSONObject writeFields(VideoPlayerInfo videoPlayerInfo, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Null and empty both count as unset, so an empty field leaves no key in the output.
    if (videoPlayerInfo.primaryValue != null
        && !videoPlayerInfo.primaryValue.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 162), videoPlayerInfo.primaryValue);
    }
    if (videoPlayerInfo.secondaryValue != null
        && !videoPlayerInfo.secondaryValue.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 89), videoPlayerInfo.secondaryValue);
    }
    return jsonObject;
  }
}
