/*
 * Copies a reward-monitor record between a RewardMonitorInfo model and a flat JSONObject in both
 * directions. The two interface methods only cast the generic model and hand off to private static
 * helpers. One helper reads every field with the lenient opt getters; the other writes a field
 * only when it differs from its default. Every JSON key comes from a StringDecoder or TextDecoder
 * call made at the point of use. Because writing skips default values and reading falls back to
 * defaults for absent keys, a default-valued field round-trips as a missing key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.util.StringDecoder;

import app.text.crypto.decode.TextDecoder;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of models; all the work happens in the
 * static helpers below.
 */
public final class RewardMonitorInfoJson implements JsonParser {
  @Override
  public final void parseJson(JsonModel model, JSONObject json) {
    // The cast throws ClassCastException if any other JsonModel is passed, so this parser must
    // only be paired with RewardMonitorInfo.
    parseInfo((RewardMonitorInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    // Returns whatever writeInfo returns: the passed object with fields added, or a fresh one when
    // null was passed.
    return writeInfo((RewardMonitorInfo) model, jsonObject);
  }

  /**
   * Assigns fields straight from json with no validation, overwriting the model's earlier values,
   * including with defaults when a key is absent. Example: a json holding only the loadType key
   * with value 3 leaves loadType at 3, every other numeric field at 0, the booleans false and the
   * strings "".
   */
  private static void parseInfo(RewardMonitorInfo model, JSONObject json) {
    // A null json leaves the model exactly as it was instead of resetting it.
    if (json == null) return;
    // optInt yields 0 for a missing key or a value that cannot be coerced to a number, and
    // converts a numeric string, so malformed input never throws here.
    model.loadType = json.optInt(StringDecoder.decode(new byte[]{}, 121));
    model.loadStatus = json.optInt(TextDecoder.decode(new byte[]{}, 6));
    model.adCount = json.optInt(TextDecoder.decode(new byte[]{}, 22));
    // Duration and size fields are read as long, so values beyond the int range survive; optLong
    // truncates a fractional number, for example 12.9 becomes 12.
    model.loadDataDuration = json.optLong(TextDecoder.decode(new byte[]{}, 114));
    model.downloadDuration = json.optLong(TextDecoder.decode(new byte[]{}, 34));
    model.totalDuration = json.optLong(StringDecoder.decode(new byte[]{}, 254));
    model.downloadType = json.optInt(TextDecoder.decode(new byte[]{}, 72));
    model.downloadSize = json.optLong(TextDecoder.decode(new byte[]{}, 183));
    model.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 219));
    model.videoUrl = json.optString(TextDecoder.decode(new byte[]{}, 116));
    // optString turns an explicit JSON null into the text "null". This check maps that back to "",
    // so null and absent both end up empty and writeInfo later skips them. The same pattern
    // follows each string field.
    if (JSONObject.NULL.toString().equals(model.videoUrl)) {
      model.videoUrl = "";
    }
    model.videoDuration = json.optLong(TextDecoder.decode(new byte[]{}, 124));
    model.dataLoadInterval = json.optLong(StringDecoder.decode(new byte[]{}, 151));
    model.dataDownloadInterval = json.optLong(TextDecoder.decode(new byte[]{}, 75));
    model.adSceneType = json.optInt(TextDecoder.decode(new byte[]{}, 116));
    model.renderDuration = json.optLong(StringDecoder.decode(new byte[]{}, 80));
    model.currentDuration = json.optLong(StringDecoder.decode(new byte[]{}, 83));
    model.pageStatus = json.optInt(StringDecoder.decode(new byte[]{}, 43));
    model.subStage = json.optString(StringDecoder.decode(new byte[]{}, 169));
    if (JSONObject.NULL.toString().equals(model.subStage)) {
      model.subStage = "";
    }
    model.launchFrom = json.optString(StringDecoder.decode(new byte[]{}, 118));
    if (JSONObject.NULL.toString().equals(model.launchFrom)) {
      model.launchFrom = "";
    }
    model.rewardType = json.optInt(TextDecoder.decode(new byte[]{}, 22));
    model.taskType = json.optInt(StringDecoder.decode(new byte[]{}, 120));
    model.taskStep = json.optInt(StringDecoder.decode(new byte[]{}, 116));
    model.posId = json.optLong(StringDecoder.decode(new byte[]{}, 183));
    model.materialType = json.optInt(StringDecoder.decode(new byte[]{}, 81));
    model.materialRenderType = json.optString(TextDecoder.decode(new byte[]{}, 193));
    if (JSONObject.NULL.toString().equals(model.materialRenderType)) {
      model.materialRenderType = "";
    }
    model.operationType = json.optInt(TextDecoder.decode(new byte[]{}, 54));
    model.tkRenderType = json.optInt(TextDecoder.decode(new byte[]{}, 13));
    model.callbackType = json.optString(StringDecoder.decode(new byte[]{}, 200));
    if (JSONObject.NULL.toString().equals(model.callbackType)) {
      model.callbackType = "";
    }
    // optBoolean gives false for a missing or unparseable value, and accepts the string "true" in
    // any letter case as true.
    model.enableRewardLayoutOptimise = json.optBoolean(StringDecoder.decode(new byte[]{}, 82));
    model.enableFullscreenLayoutOptimise = json.optBoolean(StringDecoder.decode(new byte[]{}, 228));
    model.rewardTaskType = json.optInt(TextDecoder.decode(new byte[]{}, 149));
    model.fraudVerifyType = json.optInt(StringDecoder.decode(new byte[]{}, 136));
    model.fraudVerifyCode = json.optInt(TextDecoder.decode(new byte[]{}, 24));
    model.interceptReason = json.optString(TextDecoder.decode(new byte[]{}, 47));
    if (JSONObject.NULL.toString().equals(model.interceptReason)) {
      model.interceptReason = "";
    }
  }

  /**
   * Writes into the given object without removing anything, so keys already present that none of
   * the checks below write are left as they were.
   */
  private static JSONObject writeInfo(RewardMonitorInfo model, JSONObject jsonObject) {
    // Lets callers pass null to get a new object; in the non-null case the caller's object is
    // filled in place.
    if (jsonObject == null) jsonObject = new JSONObject();
    // Zero is treated as unset and omitted. After a round trip through parseJson, a field that was
    // genuinely 0 and one that was never set both come back as 0.
    if (model.loadType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 211), model.loadType);
    }
    if (model.loadStatus != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 192), model.loadStatus);
    }
    if (model.adCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 167), model.adCount);
    }
    if (model.loadDataDuration != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 242), model.loadDataDuration);
    }
    if (model.downloadDuration != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 210), model.downloadDuration);
    }
    if (model.totalDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 81), model.totalDuration);
    }
    if (model.downloadType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 212), model.downloadType);
    }
    if (model.downloadSize != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 21), model.downloadSize);
    }
    if (model.creativeId != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 154), model.creativeId);
    }
    // Strings are written only when non-null and non-empty. The null check guards the equals call,
    // and the empty check mirrors parseJson's mapping of null to "".
    if (model.videoUrl != null && !model.videoUrl.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 9), model.videoUrl);
    }
    if (model.videoDuration != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 125), model.videoDuration);
    }
    if (model.dataLoadInterval != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 195), model.dataLoadInterval);
    }
    if (model.dataDownloadInterval != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), model.dataDownloadInterval);
    }
    if (model.adSceneType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 149), model.adSceneType);
    }
    if (model.renderDuration != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 38), model.renderDuration);
    }
    if (model.currentDuration != 0L) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 246), model.currentDuration);
    }
    if (model.pageStatus != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 133), model.pageStatus);
    }
    if (model.subStage != null && !model.subStage.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 231), model.subStage);
    }
    if (model.launchFrom != null && !model.launchFrom.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 130), model.launchFrom);
    }
    if (model.rewardType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 76), model.rewardType);
    }
    if (model.taskType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 88), model.taskType);
    }
    if (model.taskStep != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 82), model.taskStep);
    }
    if (model.posId != 0L) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 127), model.posId);
    }
    if (model.materialType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 52), model.materialType);
    }
    if (model.materialRenderType != null && !model.materialRenderType.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 61), model.materialRenderType);
    }
    if (model.operationType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 180), model.operationType);
    }
    if (model.tkRenderType != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 69), model.tkRenderType);
    }
    if (model.callbackType != null && !model.callbackType.equals("")) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 121), model.callbackType);
    }
    // Booleans are written only when true, so false never appears in the output and reads back as
    // false through optBoolean's default.
    if (model.enableRewardLayoutOptimise) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 26), model.enableRewardLayoutOptimise);
    }
    if (model.enableFullscreenLayoutOptimise) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 123), model.enableFullscreenLayoutOptimise);
    }
    if (model.rewardTaskType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 139), model.rewardTaskType);
    }
    if (model.fraudVerifyType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 201), model.fraudVerifyType);
    }
    if (model.fraudVerifyCode != 0) {
      JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 125), model.fraudVerifyCode);
    }
    if (model.interceptReason != null && !model.interceptReason.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 74), model.interceptReason);
    }
    // Returns the instance it filled, which is the argument itself whenever a non-null object was
    // supplied.
    return jsonObject;
  }
}
