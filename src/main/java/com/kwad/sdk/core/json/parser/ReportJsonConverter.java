/*
 * Converts ReportEvent objects to and from org.json JSONObject form through the JsonParser
 * interface. The two public methods cast the JsonModel to ReportEvent and pass it to private
 * static helpers. fillFromJson reads each field with the lenient opt* getters. toJson writes
 * fields back through JsonUtils and mostly skips zero, false, null or empty values. Every JSON key
 * comes at call time from StringDecoder.decode or TextDecoder.decode, given an empty byte array
 * and an int. Nested URLPackage and ReportDetail values are rebuilt on parse through their own
 * parseJson, and written with JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.text.strings.codec.TextDecoder;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of events and threads. All the work
 * happens in the static helpers, which touch only the arguments they are given.
 */
public final class ReportJsonConverter implements JsonParser {
  @Override
  public final void parseJson(JsonModel target, JSONObject json) {
    // The cast throws ClassCastException when the model is not a ReportEvent. The target is filled
    // in place, and nothing is returned to report success or failure.
    fillFromJson((ReportEvent) target, json);
  }

  @Override
  public final JSONObject toJson(JsonModel target, JSONObject json) {
    // Returns what the helper returns. That is the caller's json with entries added, or a new
    // JSONObject when json was null.
    return toJson((ReportEvent) target, json);
  }

  /**
   * 从json写入对象
   * @param target 目标
   * @param json 源json
   */
  private static void fillFromJson(ReportEvent target, JSONObject json) {
    // A null source returns at once and leaves every field of target as it was, including the
    // nested objects. It does not reset them to defaults.
    if (json == null) {
      return;
    }
    // Missing keys fall back to the opt* defaults: 0 for optLong and optInt, false for optBoolean,
    // and null for optJSONObject and optJSONArray. For example, an absent key sets timestamp to 0.
    // Each field assigned below is overwritten this way, so earlier values on target do not
    // survive a non-null source.
    target.timestamp = json.optLong(StringDecoder.decode(new byte[]{}, 7));
    // optString gives "" when the key is missing. A numeric JSON value comes back as its text, so
    // 42 becomes "42".
    target.sessionId =
        json.optString(TextDecoder.decode(new byte[]{}, 161));
    // When the stored value is JSON null, optString yields the text "null". This check turns it
    // into "", so code reading sessionId sees only one empty form. A real string "null" is cleared
    // the same way. The same guard follows each optString call below.
    if (JSONObject.NULL.toString().equals(target.sessionId)) {
      target.sessionId = "";
    }
    // optLong also accepts numeric strings, so "17" reads as 17. A value that is not numeric falls
    // back to 0 instead of throwing.
    target.sessionSeq = json.optLong(StringDecoder.decode(new byte[]{}, 185));
    target.pageSeq =
        json.optLong(TextDecoder.decode(new byte[]{}, 168));
    target.actionType =
        json.optLong(TextDecoder.decode(new byte[]{}, 5));
    target.actionName =
        json.optString(TextDecoder.decode(new byte[]{}, 226));
    if (JSONObject.NULL.toString().equals(target.actionName)) {
      target.actionName = "";
    }
    target.llsid =
        json.optLong(TextDecoder.decode(new byte[]{}, 41));
    // Stays null when the key is absent or its value is not a JSON object, for example a string or
    // an array.
    target.clientInfo =
        json.optJSONObject(StringDecoder.decode(new byte[]{}, 36));
    target.extraInfo =
        json.optJSONObject(TextDecoder.decode(new byte[]{}, 185));
    target.posId =
        json.optLong(TextDecoder.decode(new byte[]{}, 166));
    // optInt truncates a fractional number, so 3.9 reads as 3. It accepts numeric strings the same
    // way optLong does.
    target.contentType =
        json.optInt(TextDecoder.decode(new byte[]{}, 163));
    target.realShowType =
        json.optInt(StringDecoder.decode(new byte[]{}, 67));
    target.photoId =
        json.optLong(TextDecoder.decode(new byte[]{}, 8));
    target.position =
        json.optLong(TextDecoder.decode(new byte[]{}, 164));
    target.itemIndex =
        json.optLong(StringDecoder.decode(new byte[]{}, 143));
    target.itemCount =
        json.optLong(StringDecoder.decode(new byte[]{}, 95));
    target.subPosition =
        json.optLong(TextDecoder.decode(new byte[]{}, 88));
    target.sourceId =
        json.optLong(StringDecoder.decode(new byte[]{}, 55));
    target.blockDuration =
        json.optLong(StringDecoder.decode(new byte[]{}, 179));
    target.loadDuration =
        json.optLong(StringDecoder.decode(new byte[]{}, 235));
    target.playDuration =
        json.optLong(TextDecoder.decode(new byte[]{}, 100));
    target.playTime =
        json.optLong(StringDecoder.decode(new byte[]{}, 152));
    target.startOffset =
        json.optLong(TextDecoder.decode(new byte[]{}, 2));
    // Uses the two-argument optInt, so a missing or non-numeric value yields the given fallback
    // instead of 0. The fallback is built with new Integer from a decoder result. That parse runs
    // on every call, even when the key is present, and throws NumberFormatException if the text is
    // not an integer.
    target.contentSourceType =
        json.optInt(StringDecoder.decode(new byte[]{}, 67), new Integer(StringDecoder.decode(new byte[]{}, 22)));
    target.sourceCategory =
        json.optInt(StringDecoder.decode(new byte[]{}, 32));
    target.entryPageSource =
        json.optString(TextDecoder.decode(new byte[]{}, 58));
    if (JSONObject.NULL.toString().equals(target.entryPageSource)) {
      target.entryPageSource = "";
    }
    // A new URLPackage replaces any earlier one before parseJson runs, so this field is never null
    // after a non-null source. What happens when the key is absent and parseJson gets null is
    // decided by URLPackage.
    target.urlPackage = new URLPackage();
    target.urlPackage.parseJson(
        json.optJSONObject(TextDecoder.decode(new byte[]{}, 132)));
    // Same pattern as urlPackage. The referer package is always a fresh instance, independent of
    // urlPackage.
    target.refererUrlPackage = new URLPackage();
    target.refererUrlPackage.parseJson(
        json.optJSONObject(StringDecoder.decode(new byte[]{}, 79)));
    target.authorId =
        json.optLong(StringDecoder.decode(new byte[]{}, 98));
    target.pageUrl =
        json.optString(StringDecoder.decode(new byte[]{}, 218));
    if (JSONObject.NULL.toString().equals(target.pageUrl)) {
      target.pageUrl = "";
    }
    // Arrays stay null when the key is absent or holds something other than a JSON array. Callers
    // must check for null before iterating.
    target.viewUrls =
        json.optJSONArray(StringDecoder.decode(new byte[]{}, 168));
    target.clickUrls =
        json.optJSONArray(StringDecoder.decode(new byte[]{}, 26));
    // ReportDetail is rebuilt the same way as the URL packages. Its own parseJson decides how a
    // missing nested object is handled.
    target.detail = new ReportEvent.ReportDetail();
    target.detail.parseJson(
        json.optJSONObject(TextDecoder.decode(new byte[]{}, 23)));
    target.pageCount =
        json.optInt(StringDecoder.decode(new byte[]{}, 63));
    target.pageIndex =
        json.optInt(TextDecoder.decode(new byte[]{}, 215));
    // pageState uses the same two-argument pattern as contentSourceType. Its default therefore
    // comes from a decoder call, not from 0.
    target.pageState =
        json.optInt(StringDecoder.decode(new byte[]{}, 59), new Integer(TextDecoder.decode(new byte[]{}, 111)));
    target.pageSize =
        json.optInt(StringDecoder.decode(new byte[]{}, 235));
    // networkType also has a parsed fallback. An empty or non-numeric value reads as that
    // fallback, not 0.
    target.networkType =
        json.optInt(TextDecoder.decode(new byte[]{}, 28), new Integer(StringDecoder.decode(new byte[]{}, 227)));
    target.networkName =
        json.optString(StringDecoder.decode(new byte[]{}, 79));
    if (JSONObject.NULL.toString().equals(target.networkName)) {
      target.networkName = "";
    }
    target.errorMsg =
        json.optString(StringDecoder.decode(new byte[]{}, 67));
    if (JSONObject.NULL.toString().equals(target.errorMsg)) {
      target.errorMsg = "";
    }
    // errorCode falls back to a parsed default. A missing code is therefore not necessarily 0.
    target.errorCode =
        json.optInt(TextDecoder.decode(new byte[]{}, 100), new Integer(StringDecoder.decode(new byte[]{}, 241)));
    target.creativeId =
        json.optLong(TextDecoder.decode(new byte[]{}, 207));
    target.appVersion =
        json.optString(StringDecoder.decode(new byte[]{}, 97));
    if (JSONObject.NULL.toString().equals(target.appVersion)) {
      target.appVersion = "";
    }
    target.appInfo =
        json.optJSONObject(TextDecoder.decode(new byte[]{}, 48));
    target.extraList =
        json.optJSONArray(TextDecoder.decode(new byte[]{}, 106));
    target.downloadDuration =
        json.optLong(StringDecoder.decode(new byte[]{}, 230));
    // pageType follows the same fallback pattern as the other two-argument optInt reads.
    target.pageType =
        json.optInt(StringDecoder.decode(new byte[]{}, 85), new Integer(TextDecoder.decode(new byte[]{}, 26)));
    target.deviceType =
        json.optInt(TextDecoder.decode(new byte[]{}, 212));
    target.osType =
        json.optInt(TextDecoder.decode(new byte[]{}, 221));
    target.osVersionCode =
        json.optInt(StringDecoder.decode(new byte[]{}, 185));
    target.tagList =
        json.optJSONArray(TextDecoder.decode(new byte[]{}, 179));
    // optBoolean also accepts the strings "true" and "false", ignoring case. Anything else, or a
    // missing key, gives false.
    target.isAd =
        json.optBoolean(StringDecoder.decode(new byte[]{}, 242));
    target.adName =
        json.optString(TextDecoder.decode(new byte[]{}, 233));
    if (JSONObject.NULL.toString().equals(target.adName)) {
      target.adName = "";
    }
    // adType is the last field here read with a parsed fallback default.
    target.adType =
        json.optInt(StringDecoder.decode(new byte[]{}, 123), new Integer(StringDecoder.decode(new byte[]{}, 82)));
    target.clickTime =
        json.optLong(StringDecoder.decode(new byte[]{}, 192));
    target.dismissTime =
        json.optLong(TextDecoder.decode(new byte[]{}, 171));
    // Read with the plain optInt, so a missing closeType is 0.
    target.closeType =
        json.optInt(StringDecoder.decode(new byte[]{}, 90));
    target.closeReason =
        json.optString(StringDecoder.decode(new byte[]{}, 242));
    if (JSONObject.NULL.toString().equals(target.closeReason)) {
      target.closeReason = "";
    }
    target.stayDuration =
        json.optLong(StringDecoder.decode(new byte[]{}, 176));
    target.scrollDuration =
        json.optLong(StringDecoder.decode(new byte[]{}, 253));
    target.pauseDuration =
        json.optLong(TextDecoder.decode(new byte[]{}, 49));
    target.resumeDuration =
        json.optLong(TextDecoder.decode(new byte[]{}, 143));
    target.pageTitle =
        json.optString(StringDecoder.decode(new byte[]{}, 112));
    if (JSONObject.NULL.toString().equals(target.pageTitle)) {
      target.pageTitle = "";
    }
    target.landingUrl =
        json.optString(StringDecoder.decode(new byte[]{}, 202));
    if (JSONObject.NULL.toString().equals(target.landingUrl)) {
      target.landingUrl = "";
    }
    target.landingLoadTime =
        json.optLong(StringDecoder.decode(new byte[]{}, 159));
    target.landingEndTime =
        json.optLong(StringDecoder.decode(new byte[]{}, 174));
    target.landingStatus =
        json.optInt(StringDecoder.decode(new byte[]{}, 117));
    // landingExtras stays null when absent, like the other array fields.
    target.landingExtras =
        json.optJSONArray(StringDecoder.decode(new byte[]{}, 246));
    target.landingStart =
        json.optLong(StringDecoder.decode(new byte[]{}, 52));
    target.assetList =
        json.optJSONArray(StringDecoder.decode(new byte[]{}, 84));
    target.assetName =
        json.optString(StringDecoder.decode(new byte[]{}, 244));
    if (JSONObject.NULL.toString().equals(target.assetName)) {
      target.assetName = "";
    }
    target.assetId =
        json.optString(TextDecoder.decode(new byte[]{}, 222));
    if (JSONObject.NULL.toString().equals(target.assetId)) {
      target.assetId = "";
    }
    target.assetPath =
        json.optString(StringDecoder.decode(new byte[]{}, 246));
    if (JSONObject.NULL.toString().equals(target.assetPath)) {
      target.assetPath = "";
    }
    target.assetUrl =
        json.optString(TextDecoder.decode(new byte[]{}, 116));
    if (JSONObject.NULL.toString().equals(target.assetUrl)) {
      target.assetUrl = "";
    }
    target.assetType =
        json.optString(StringDecoder.decode(new byte[]{}, 65));
    if (JSONObject.NULL.toString().equals(target.assetType)) {
      target.assetType = "";
    }
    // assetSize is an int read, so a stored number beyond int range is narrowed by the int
    // conversion instead of being rejected.
    target.assetSize =
        json.optInt(TextDecoder.decode(new byte[]{}, 56));
    target.fileName =
        json.optString(StringDecoder.decode(new byte[]{}, 139));
    if (JSONObject.NULL.toString().equals(target.fileName)) {
      target.fileName = "";
    }
    target.fileHash =
        json.optString(StringDecoder.decode(new byte[]{}, 92));
    if (JSONObject.NULL.toString().equals(target.fileHash)) {
      target.fileHash = "";
    }
    target.trace =
        json.optString(StringDecoder.decode(new byte[]{}, 81));
    if (JSONObject.NULL.toString().equals(target.trace)) {
      target.trace = "";
    }
    // traceLevel and traceCount both default to 0 when missing or non-numeric.
    target.traceLevel =
        json.optInt(StringDecoder.decode(new byte[]{}, 36));
    target.traceCount =
        json.optInt(StringDecoder.decode(new byte[]{}, 56));
    target.sdkVersion =
        json.optString(TextDecoder.decode(new byte[]{}, 124));
    if (JSONObject.NULL.toString().equals(target.sdkVersion)) {
      target.sdkVersion = "";
    }
    target.sdkBuild =
        json.optString(TextDecoder.decode(new byte[]{}, 121));
    if (JSONObject.NULL.toString().equals(target.sdkBuild)) {
      target.sdkBuild = "";
    }
    target.packageName =
        json.optString(StringDecoder.decode(new byte[]{}, 230));
    if (JSONObject.NULL.toString().equals(target.packageName)) {
      target.packageName = "";
    }
    // sdkType is an int. The sdk time fields that follow are longs, so large millisecond values
    // fit.
    target.sdkType =
        json.optInt(TextDecoder.decode(new byte[]{}, 48));
    target.sdkStartTime =
        json.optLong(TextDecoder.decode(new byte[]{}, 119));
    target.sdkEndTime =
        json.optLong(TextDecoder.decode(new byte[]{}, 81));
    target.sdkElapsed =
        json.optLong(TextDecoder.decode(new byte[]{}, 58));
    target.userAgent =
        json.optString(StringDecoder.decode(new byte[]{}, 162));
    if (JSONObject.NULL.toString().equals(target.userAgent)) {
      target.userAgent = "";
    }
    // Last field read. Keys in the source that are not read here are ignored and never copied onto
    // target.
    target.referer =
        json.optString(TextDecoder.decode(new byte[]{}, 30));
    if (JSONObject.NULL.toString().equals(target.referer)) {
      target.referer = "";
    }
  }

  /**
   * 将对象相关变量写入到Json中
   * @param target 对象
   * @param json 原json
   * @return json
   */
  private static JSONObject toJson(ReportEvent target, JSONObject json) {
    // A caller may pass an existing object to merge into. Entries already under keys that are
    // skipped below stay as they were, because zero or empty values are not written and nothing is
    // removed.
    if (json == null) {
      json = new JSONObject();
    }
    // Zero counts as unset and is left out. A reader using optLong gets 0 back for the missing
    // key, which matches the parse default. Example: timestamp 0 writes nothing, while timestamp 5
    // writes 5.
    if (target.timestamp != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 191), target.timestamp);
    }
    // A string is written only when it is non-null and non-empty. Since parsing maps JSON null to
    // "", both empty forms are left out of the output.
    if (target.sessionId != null && !target.sessionId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 212), target.sessionId);
    }
    if (target.sessionSeq != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 212), target.sessionSeq);
    }
    if (target.pageSeq != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 51), target.pageSeq);
    }
    if (target.actionType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 45), target.actionType);
    }
    if (target.actionName != null && !target.actionName.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 45), target.actionName);
    }
    if (target.llsid != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 248), target.llsid);
    }
    // Written without a null check, unlike the scalars. How a null clientInfo is stored, or
    // whether it is stored at all, is up to JsonUtils.putValue.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 208), target.clientInfo);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 244), target.extraInfo);
    if (target.posId != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 133), target.posId);
    }
    if (target.contentType != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 231), target.contentType);
    }
    if (target.realShowType != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 166), target.realShowType);
    }
    if (target.photoId != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), target.photoId);
    }
    if (target.position != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 6), target.position);
    }
    if (target.itemIndex != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), target.itemIndex);
    }
    if (target.itemCount != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), target.itemCount);
    }
    if (target.subPosition != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 101), target.subPosition);
    }
    if (target.sourceId != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 3), target.sourceId);
    }
    if (target.blockDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 96), target.blockDuration);
    }
    if (target.loadDuration != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 228), target.loadDuration);
    }
    if (target.playDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), target.playDuration);
    }
    if (target.playTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 138), target.playTime);
    }
    if (target.startOffset != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 190), target.startOffset);
    }
    // Written even when 0, like each field read with a two-argument optInt fallback: pageState,
    // networkType, errorCode, pageType and adType. A value of 0 therefore still appears in the
    // output.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 135), target.contentSourceType);
    if (target.sourceCategory != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), target.sourceCategory);
    }
    if (target.entryPageSource != null && !target.entryPageSource.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 233), target.entryPageSource);
    }
    // Nested models go through putModel instead of putValue. Its handling of a null package
    // belongs to JsonUtils.
    JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 238), target.urlPackage);
    JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 18), target.refererUrlPackage);
    if (target.authorId != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 216), target.authorId);
    }
    if (target.pageUrl != null && !target.pageUrl.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 247), target.pageUrl);
    }
    // Array fields are handed over without a check, so an empty or null array is passed on as is.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 81), target.viewUrls);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 14), target.clickUrls);
    // detail is written the same way as the URL packages, through putModel.
    JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 11), target.detail);
    if (target.pageCount != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 165), target.pageCount);
    }
    if (target.pageIndex != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 19), target.pageIndex);
    }
    // pageState is written every time, so an existing entry under this key is always replaced.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 6), target.pageState);
    if (target.pageSize != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 104), target.pageSize);
    }
    // networkType is written every time, while networkName below is written only when it has text.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 34), target.networkType);
    if (target.networkName != null && !target.networkName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 77), target.networkName);
    }
    if (target.errorMsg != null && !target.errorMsg.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 79), target.errorMsg);
    }
    // errorCode is always present in the output, even when errorMsg above was skipped as empty.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 41), target.errorCode);
    if (target.creativeId != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 171), target.creativeId);
    }
    if (target.appVersion != null && !target.appVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 193), target.appVersion);
    }
    // appInfo and extraList are written without checks, like the other JSONObject and JSONArray
    // fields.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 143), target.appInfo);
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 28), target.extraList);
    if (target.downloadDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), target.downloadDuration);
    }
    // pageType is written unconditionally, matching its fallback-based read.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 22), target.pageType);
    if (target.deviceType != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 254), target.deviceType);
    }
    if (target.osType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), target.osType);
    }
    if (target.osVersionCode != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), target.osVersionCode);
    }
    // tagList is passed on without a check, like the other array fields.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 211), target.tagList);
    // Only true is written. False matches optBoolean's default for a missing key, so omitting it
    // loses nothing for such a reader.
    if (target.isAd) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 60), target.isAd);
    }
    if (target.adName != null && !target.adName.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 98), target.adName);
    }
    // adType is written unconditionally, even when adName above was skipped.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 47), target.adType);
    if (target.clickTime != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 175), target.clickTime);
    }
    if (target.dismissTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 196), target.dismissTime);
    }
    if (target.closeType != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 175), target.closeType);
    }
    if (target.closeReason != null && !target.closeReason.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 171), target.closeReason);
    }
    // Duration fields use the same zero-skip rule. A measured duration of exactly 0 is therefore
    // indistinguishable from an unset one.
    if (target.stayDuration != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 72), target.stayDuration);
    }
    if (target.scrollDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 77), target.scrollDuration);
    }
    if (target.pauseDuration != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), target.pauseDuration);
    }
    if (target.resumeDuration != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 27), target.resumeDuration);
    }
    if (target.pageTitle != null && !target.pageTitle.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 239), target.pageTitle);
    }
    if (target.landingUrl != null && !target.landingUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 179), target.landingUrl);
    }
    if (target.landingLoadTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 66), target.landingLoadTime);
    }
    if (target.landingEndTime != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 157), target.landingEndTime);
    }
    if (target.landingStatus != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 130), target.landingStatus);
    }
    // landingExtras is written without a check, while the landing time and status fields around it
    // skip zeros.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 153), target.landingExtras);
    if (target.landingStart != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 2), target.landingStart);
    }
    // assetList is written unconditionally. The asset strings that follow each need non-empty
    // text.
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 170), target.assetList);
    if (target.assetName != null && !target.assetName.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 42), target.assetName);
    }
    if (target.assetId != null && !target.assetId.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 100), target.assetId);
    }
    if (target.assetPath != null && !target.assetPath.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 83), target.assetPath);
    }
    if (target.assetUrl != null && !target.assetUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 172), target.assetUrl);
    }
    if (target.assetType != null && !target.assetType.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 47), target.assetType);
    }
    // assetSize 0 is skipped, so an empty asset leaves no size entry.
    if (target.assetSize != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 129), target.assetSize);
    }
    if (target.fileName != null && !target.fileName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), target.fileName);
    }
    if (target.fileHash != null && !target.fileHash.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 66), target.fileHash);
    }
    if (target.trace != null && !target.trace.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 165), target.trace);
    }
    // traceLevel and traceCount are skipped at 0 independently, so either may appear without the
    // other.
    if (target.traceLevel != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), target.traceLevel);
    }
    if (target.traceCount != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 198), target.traceCount);
    }
    if (target.sdkVersion != null && !target.sdkVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 173), target.sdkVersion);
    }
    if (target.sdkBuild != null && !target.sdkBuild.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 132), target.sdkBuild);
    }
    if (target.packageName != null && !target.packageName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 245), target.packageName);
    }
    // sdkType and the sdk time fields skip zeros, so an unstarted timer leaves no entry.
    if (target.sdkType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), target.sdkType);
    }
    if (target.sdkStartTime != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 246), target.sdkStartTime);
    }
    if (target.sdkEndTime != 0) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), target.sdkEndTime);
    }
    if (target.sdkElapsed != 0) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 181), target.sdkElapsed);
    }
    if (target.userAgent != null && !target.userAgent.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 125), target.userAgent);
    }
    // Last field written. It follows the same non-null, non-empty rule as the other strings.
    if (target.referer != null && !target.referer.equals("")) {
      JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 127), target.referer);
    }
    // When the caller passed a non-null object, this is that same object, so the caller may ignore
    // the return value in that case.
    return json;
  }
}
