/*
 * Maps a WarmUpReportMessage's two ints, four strings and one long to and from a JSONObject
 * through a private static reader and writer behind the JsonParser methods. Reading overwrites
 * every field and uses library defaults for missing keys, except downloadStatus, whose fallback
 * comes from a decoded string. Writing always emits downloadStatus but skips resourceType and
 * freeDisk when they are zero, and skips each string when it is null or empty.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.resourceCache.model.WarmUpReportMessage;
import com.kwad.sdk.utils.JsonUtils;
import com.textcodec.runtime.util.TextDecoder;

import org.json.JSONObject;

/** Reads and writes the fields of a {@link WarmUpReportMessage} as JSON. */
public final class WarmUpReportMessageParser implements JsonParser {
	
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    readFields((WarmUpReportMessage) model, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return writeFields((WarmUpReportMessage) model, jsonObject);
  }

  private static void readFields(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
    if (jsonObject == null) return;
    // The fallback for a missing or non-integer value is built on every call by parsing a decoded
    // string with the Integer constructor, so a string that is not a valid integer would throw
    // NumberFormatException here.
    warmUpReportMessage.downloadStatus =
        jsonObject.optInt(
            StringDecoder.decode(new byte[]{}, 97),
            new Integer(StringDecoder.decode(new byte[]{}, 75)).intValue());
    // No default is given, so a missing or non-numeric value reads as 0.
    warmUpReportMessage.resourceType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 71));
    warmUpReportMessage.resourceKey =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 239));
    // a JSON null comes back as the text "null"; keep it as empty
    if (JSONObject.NULL.toString().equals(warmUpReportMessage.resourceKey)) {
      warmUpReportMessage.resourceKey = "";
    }
    warmUpReportMessage.url =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 129));
    if (JSONObject.NULL.toString().equals(warmUpReportMessage.url)) {
      warmUpReportMessage.url = "";
    }
    warmUpReportMessage.localItems =
        jsonObject.optString(StringDecoder.decode(new byte[]{}, 163));
    if (JSONObject.NULL.toString().equals(warmUpReportMessage.localItems)) {
      warmUpReportMessage.localItems = "";
    }
    warmUpReportMessage.configItems =
        jsonObject.optString(TextDecoder.decode(new byte[]{}, 173));
    if (JSONObject.NULL.toString().equals(warmUpReportMessage.configItems)) {
      warmUpReportMessage.configItems = "";
    }
    // optLong gives 0 when the key is absent, which is the same zero that writeFields treats as
    // unset.
    warmUpReportMessage.freeDisk = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 222));
  }

  private static JSONObject writeFields(WarmUpReportMessage warmUpReportMessage, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Unlike every other field here, downloadStatus is written even when it is 0.
    JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 9), warmUpReportMessage.downloadStatus);
    // A resourceType of 0 is not written, so in the output it looks the same as an absent key.
    if (warmUpReportMessage.resourceType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 96), warmUpReportMessage.resourceType);
    }
    if (warmUpReportMessage.resourceKey != null
        && !warmUpReportMessage.resourceKey.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 232), warmUpReportMessage.resourceKey);
    }
    if (warmUpReportMessage.url != null
        && !warmUpReportMessage.url.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 93), warmUpReportMessage.url);
    }
    if (warmUpReportMessage.localItems != null
        && !warmUpReportMessage.localItems.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 248), warmUpReportMessage.localItems);
    }
    if (warmUpReportMessage.configItems != null
        && !warmUpReportMessage.configItems.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 93), warmUpReportMessage.configItems);
    }
    // freeDisk is compared as a long, so only exactly 0 is skipped and negative values are
    // written.
    if (warmUpReportMessage.freeDisk != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 64), warmUpReportMessage.freeDisk);
    }
    return jsonObject;
  }
}
