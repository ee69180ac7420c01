/*
 * Moves the download-safety details of an ad between an AdInfo.DownloadSafeInfo and an org.json
 * object, including a nested compliance block. As in DownloadParamsJsonParser, the public
 * overrides cast and delegate to private static workers, keys come from run-time decoder calls,
 * and strings that read back as the text "null" become empty. Two flags differ from the rest: they
 * are read with a fallback parsed from decoded text and are written even when false. The nested
 * compliance data is handled by ComplianceInfo's own parseJson on the way in and by
 * JsonUtils.putJsonModel on the way out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;
import com.text.guard.codec.TextDecoder;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of models without shared state.
 */
public final class DownloadSafeInfoJsonParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel downloadSafeInfo, JSONObject json) {
      // The cast throws ClassCastException unless the model is an AdInfo.DownloadSafeInfo; fields
      // are set on that object in place.
      parseJson((AdInfo.DownloadSafeInfo) downloadSafeInfo, json);
   }

  @Override
  public final JSONObject toJson(JsonModel downloadSafeInfo, JSONObject json) {
      // Returns the caller's json when it was non-null, with the safety fields added to it,
      // otherwise a fresh object.
      return toJson((AdInfo.DownloadSafeInfo) downloadSafeInfo, json);
   }

  private static void parseJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
      // A null json leaves the model untouched; otherwise every field below is overwritten, and
      // complianceInfo is replaced by a new object.
      if (json != null) {
          byte[] encodedKey = new byte[0];
          // Missing keys read as an empty string, and a JSON null, which optString returns as the
          // text "null", is also turned into an empty string.
          downloadSafeInfo.permissionInfo = json.optString(StringDecoder.decode(encodedKey, 106));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
              downloadSafeInfo.permissionInfo = "";
          }
          byte[] encodedKey2 = new byte[0];
          downloadSafeInfo.appName = json.optString(StringDecoder.decode(encodedKey2, 88));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
              downloadSafeInfo.appName = "";
          }
          byte[] encodedKey3 = new byte[0];
          downloadSafeInfo.corporationName = json.optString(StringDecoder.decode(encodedKey3, 86));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
              downloadSafeInfo.corporationName = "";
          }
          byte[] encodedKey4 = new byte[0];
          // optLong gives 0 when the key is missing or not numeric; no text check is needed here.
          downloadSafeInfo.packageSize = json.optLong(TextDecoder.decode(encodedKey4, 75));
          byte[] encodedKey5 = new byte[0];
          downloadSafeInfo.appVersion = json.optString(TextDecoder.decode(encodedKey5, 188));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
              downloadSafeInfo.appVersion = "";
          }
          byte[] encodedKey6 = new byte[0];
          downloadSafeInfo.appPrivacyUrl = json.optString(StringDecoder.decode(encodedKey6, 211));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
              downloadSafeInfo.appPrivacyUrl = "";
          }
          byte[] encodedKey7 = new byte[0];
          downloadSafeInfo.appPermissionInfoUrl = json.optString(StringDecoder.decode(encodedKey7, 241));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
              downloadSafeInfo.appPermissionInfoUrl = "";
          }
          byte[] encodedKey8 = new byte[0];
          downloadSafeInfo.introductionInfo = json.optString(StringDecoder.decode(encodedKey8, 186));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
              downloadSafeInfo.introductionInfo = "";
          }
          byte[] encodedKey9 = new byte[0];
          downloadSafeInfo.introductionInfoUrl = json.optString(StringDecoder.decode(encodedKey9, 62));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
              downloadSafeInfo.introductionInfoUrl = "";
          }
          byte[] encodedKey10 = new byte[0];
          // Both window-pop switches fall back to false when the key is missing or its value is
          // not a boolean or a "true"/"false" string.
          downloadSafeInfo.secWindowPopNoWifiSwitch = json.optBoolean(TextDecoder.decode(encodedKey10, 218));
          byte[] encodedKey11 = new byte[0];
          downloadSafeInfo.secWindowPopSwitch = json.optBoolean(TextDecoder.decode(encodedKey11, 75));
          byte[] encodedKey12 = new byte[0];
          // Unlike the other flags, the fallback here is not fixed at false: it is the decoded
          // text passed through Boolean(String), which is true only when that text equals "true"
          // ignoring case.
          downloadSafeInfo.downloadPauseEnable = json.optBoolean(StringDecoder.decode(encodedKey12, 206), new Boolean(TextDecoder.decode(new byte[0], 202)).booleanValue());
          byte[] encodedKey13 = new byte[0];
          downloadSafeInfo.windowPopUrl = json.optString(StringDecoder.decode(encodedKey13, 46));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
              downloadSafeInfo.windowPopUrl = "";
          }
          byte[] encodedKey14 = new byte[0];
          // Same fallback scheme as downloadPauseEnable, with its own decoded text for the
          // default.
          downloadSafeInfo.webPageTipbarSwitch = json.optBoolean(StringDecoder.decode(encodedKey14, 177), new Boolean(TextDecoder.decode(new byte[0], 65)).booleanValue());
          byte[] encodedKey15 = new byte[0];
          downloadSafeInfo.webPageTipbarText = json.optString(StringDecoder.decode(encodedKey15, 35));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
              downloadSafeInfo.webPageTipbarText = "";
          }
          byte[] encodedKey16 = new byte[0];
          downloadSafeInfo.autoDownloadUrl = json.optString(StringDecoder.decode(encodedKey16, 12));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
              downloadSafeInfo.autoDownloadUrl = "";
          }
          // A fresh ComplianceInfo is built on every parse, discarding any earlier one;
          // optJSONObject hands its parseJson a null when the key is missing or the value is not
          // an object.
          downloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
          byte[] encodedKey17 = new byte[0];
          downloadSafeInfo.complianceInfo.parseJson(json.optJSONObject(TextDecoder.decode(encodedKey17, 32)));
          byte[] encodedKey18 = new byte[0];
          downloadSafeInfo.recordNumber = json.optString(TextDecoder.decode(encodedKey18, 140));
          if (JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
              downloadSafeInfo.recordNumber = "";
          }
      }
   }

  private static JSONObject toJson(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
      JSONObject result = json == null ? new JSONObject() : json;
      // Strings are written only when non-null and non-empty, so an empty field leaves its key out
      // entirely.
      if (!(downloadSafeInfo.permissionInfo == null || downloadSafeInfo.permissionInfo.equals(""))) {
        byte[] encodedKey = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey, 246), downloadSafeInfo.permissionInfo);
      }
      if (!(downloadSafeInfo.appName == null || downloadSafeInfo.appName.equals(""))) {
        byte[] encodedKey2 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey2, 37), downloadSafeInfo.appName);
      }
      if (!(downloadSafeInfo.corporationName == null || downloadSafeInfo.corporationName.equals(""))) {
        byte[] encodedKey3 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey3, 112), downloadSafeInfo.corporationName);
      }
      // Written only when non-zero, so a package size of 0 and an absent one look the same in the
      // output.
      if (downloadSafeInfo.packageSize != 0) {
        byte[] encodedKey4 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey4, 235), downloadSafeInfo.packageSize);
      }
      if (!(downloadSafeInfo.appVersion == null || downloadSafeInfo.appVersion.equals(""))) {
        byte[] encodedKey5 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey5, 130), downloadSafeInfo.appVersion);
      }
      if (!(downloadSafeInfo.appPrivacyUrl == null || downloadSafeInfo.appPrivacyUrl.equals(""))) {
        byte[] encodedKey6 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey6, 125), downloadSafeInfo.appPrivacyUrl);
      }
      if (!(downloadSafeInfo.appPermissionInfoUrl == null || downloadSafeInfo.appPermissionInfoUrl.equals(""))) {
        byte[] encodedKey7 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey7, 149), downloadSafeInfo.appPermissionInfoUrl);
      }
      if (!(downloadSafeInfo.introductionInfo == null || downloadSafeInfo.introductionInfo.equals(""))) {
        byte[] encodedKey8 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey8, 246), downloadSafeInfo.introductionInfo);
      }
      if (!(downloadSafeInfo.introductionInfoUrl == null || downloadSafeInfo.introductionInfoUrl.equals(""))) {
        byte[] encodedKey9 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey9, 122), downloadSafeInfo.introductionInfoUrl);
      }
      // These two switches are written only when true; false is expressed by omission, matching
      // their false read fallback.
      if (downloadSafeInfo.secWindowPopNoWifiSwitch) {
        byte[] encodedKey10 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey10, 152), downloadSafeInfo.secWindowPopNoWifiSwitch);
      }
      if (downloadSafeInfo.secWindowPopSwitch) {
        byte[] encodedKey11 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey11, 217), downloadSafeInfo.secWindowPopSwitch);
      }
      byte[] encodedKey12 = new byte[0];
      // Written whether true or false: had false been omitted like the other flags, a reader of
      // the same key would get the decoded fallback, which may be true, instead of false.
      JsonUtils.putValue(result, TextDecoder.decode(encodedKey12, 148), downloadSafeInfo.downloadPauseEnable);
      if (!(downloadSafeInfo.windowPopUrl == null || downloadSafeInfo.windowPopUrl.equals(""))) {
        byte[] encodedKey13 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey13, 220), downloadSafeInfo.windowPopUrl);
      }
      byte[] encodedKey14 = new byte[0];
      // Written unconditionally for the same reason as downloadPauseEnable, since its read
      // fallback also comes from decoded text rather than false.
      JsonUtils.putValue(result, TextDecoder.decode(encodedKey14, 167), downloadSafeInfo.webPageTipbarSwitch);
      if (!(downloadSafeInfo.webPageTipbarText == null || downloadSafeInfo.webPageTipbarText.equals(""))) {
        byte[] encodedKey15 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey15, 109), downloadSafeInfo.webPageTipbarText);
      }
      if (!(downloadSafeInfo.autoDownloadUrl == null || downloadSafeInfo.autoDownloadUrl.equals(""))) {
        byte[] encodedKey16 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey16, 214), downloadSafeInfo.autoDownloadUrl);
      }
      byte[] encodedKey17 = new byte[0];
      // complianceInfo is passed on without the null or empty check the neighbouring fields get,
      // so JsonUtils.putJsonModel alone decides what is written for it.
      JsonUtils.putJsonModel(result, StringDecoder.decode(encodedKey17, 196), downloadSafeInfo.complianceInfo);
      if (!(downloadSafeInfo.recordNumber == null || downloadSafeInfo.recordNumber.equals(""))) {
        byte[] encodedKey18 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey18, 158), downloadSafeInfo.recordNumber);
      }
      // Same instance as json whenever the caller supplied one.
      return result;
   }
}
