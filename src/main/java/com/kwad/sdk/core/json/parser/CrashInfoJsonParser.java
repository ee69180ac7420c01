/*
 * Maps a CrashInfo to and from a JSONObject field by field: two int fields (crash type and SDK
 * type) and seven string fields for reason, stack, process and thread names and version details.
 * The public JsonParser overrides cast the model to CrashInfo and delegate to static helpers that
 * keep no state. Parsing assigns every field from the given object. Serialising writes into the
 * caller's object, or a new one, only the fields that hold non-default values.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.text.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.model.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.text.decode.secondary.SecondaryStringDecoder;

import org.json.JSONObject;

public final class CrashInfoJsonParser implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    parseFromJson((CrashInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json) {
    return toJson((CrashInfo) model, json);
  }

  /**
   * A null object returns at once, leaving every CrashInfo field as it was instead of resetting
   * it.
   */
  private static void parseFromJson(CrashInfo crashInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt yields 0 when the key is absent or its value cannot be read as a number, so a missing
    // crash type leaves crashType at 0.
    crashInfo.crashType = json.optInt(StringDecoder.decode(new byte[]{}, 38));
    String crashReason = json.optString(StringDecoder.decode(new byte[]{}, 129));
    crashInfo.crashReason = crashReason;
    // optString gives "" for an absent key but "null" for a JSON null. Each string field below
    // repeats this check so both cases end as "". A real string value "null" is turned into "" as
    // well.
    if (JSONObject.NULL.toString().equals(crashReason)) {
      crashInfo.crashReason = "";
    }
    String crashStack = json.optString(StringDecoder.decode(new byte[]{}, 224));
    crashInfo.crashStack = crashStack;
    if (JSONObject.NULL.toString().equals(crashStack)) {
      crashInfo.crashStack = "";
    }
    crashInfo.sdkType = json.optInt(StringDecoder.decode(new byte[]{}, 165));
    String processName = json.optString(StringDecoder.decode(new byte[]{}, 69));
    crashInfo.processName = processName;
    if (JSONObject.NULL.toString().equals(processName)) {
      crashInfo.processName = "";
    }
    String threadName = json.optString(StringDecoder.decode(new byte[]{}, 205));
    crashInfo.threadName = threadName;
    if (JSONObject.NULL.toString().equals(threadName)) {
      crashInfo.threadName = "";
    }
    String version = json.optString(StringDecoder.decode(new byte[]{}, 163));
    crashInfo.version = version;
    if (JSONObject.NULL.toString().equals(version)) {
      crashInfo.version = "";
    }
    String deviceModel = json.optString(StringDecoder.decode(new byte[]{}, 9));
    crashInfo.deviceModel = deviceModel;
    if (JSONObject.NULL.toString().equals(deviceModel)) {
      crashInfo.deviceModel = "";
    }
    String appVersion = json.optString(StringDecoder.decode(new byte[]{}, 67));
    crashInfo.appVersion = appVersion;
    if (JSONObject.NULL.toString().equals(appVersion)) {
      crashInfo.appVersion = "";
    }
  }

  /**
   * Writes into the supplied object so the fields can be added to an existing payload. A null
   * argument is replaced by a new JSONObject, which is returned.
   */
  private static JSONObject toJson(CrashInfo crashInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    int crashType = crashInfo.crashType;
    // Throughout this method, zero ints and null or empty strings are skipped, so the output
    // carries only fields that were set. For example, a fresh target and a CrashInfo with only
    // crashStack filled give an object with one entry.
    if (crashType != 0) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 30), crashType);
    }
    String crashReason = crashInfo.crashReason;
    if (crashReason != null && !crashReason.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 144), crashInfo.crashReason);
    }
    String crashStack = crashInfo.crashStack;
    if (crashStack != null && !crashStack.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 232), crashInfo.crashStack);
    }
    int sdkType = crashInfo.sdkType;
    if (sdkType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 147), sdkType);
    }
    String processName = crashInfo.processName;
    if (processName != null && !processName.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 212), crashInfo.processName);
    }
    String threadName = crashInfo.threadName;
    if (threadName != null && !threadName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), crashInfo.threadName);
    }
    String version = crashInfo.version;
    if (version != null && !version.equals("")) {
      JsonUtils.putValue(json, SecondaryStringDecoder.decode(new byte[]{}, 39), crashInfo.version);
    }
    String deviceModel = crashInfo.deviceModel;
    if (deviceModel != null && !deviceModel.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 123), crashInfo.deviceModel);
    }
    String appVersion = crashInfo.appVersion;
    if (appVersion != null && !appVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), crashInfo.appVersion);
    }
    return json;
  }
}
