/*
 * Converts a DownloadParams model to and from an org.json object, field by field, for callers that
 * only hold the JsonModel and JsonParser types. The two public overrides cast the model and hand
 * it to private static workers that do the real work. Reading copies fifteen fields from keys
 * built at run time by decoder calls. Writing emits a field only when it holds a non-default
 * value, skipping null or empty strings, zero numbers and false flags.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;
import com.text.guard.codec.TextDecoder;

import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of models and threads without shared
 * state.
 */
public final class DownloadParamsJsonParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel downloadParams, JSONObject json) {
      // The cast throws ClassCastException for any JsonModel that is not a DownloadParams; the
      // model is filled in place rather than a new one returned.
      parseJson((DownloadParams) downloadParams, json);
   }

  @Override
  public final JSONObject toJson(JsonModel downloadParams, JSONObject json) {
      // Returns the object that was written into, which is the caller's own json when that is
      // non-null, so existing entries there are extended rather than dropped.
      return toJson((DownloadParams) downloadParams, json);
   }

  private static void parseJson(DownloadParams downloadParams, JSONObject json) {
      // A null json leaves every field of the model as it was; with a non-null one, each field
      // below is overwritten even when its key is absent, so stale values never survive a parse.
      if (json != null) {
          byte[] encodedKey = new byte[0];
          // optString yields an empty string for a missing key; the key text itself comes from the
          // decode call at run time.
          downloadParams.mDownloadid = json.optString(TextDecoder.decode(encodedKey, 142));
          // A JSON null comes back from optString as the text "null", which this turns into an
          // empty string; for example a null value gives "", and so does a literal string "null".
          if (JSONObject.NULL.toString().equals(downloadParams.mDownloadid)) {
              downloadParams.mDownloadid = "";
          }
          byte[] encodedKey2 = new byte[0];
          downloadParams.mAppName = json.optString(StringDecoder.decode(encodedKey2, 140));
          if (JSONObject.NULL.toString().equals(downloadParams.mAppName)) {
              downloadParams.mAppName = "";
          }
          byte[] encodedKey3 = new byte[0];
          downloadParams.mPkgname = json.optString(StringDecoder.decode(encodedKey3, 221));
          if (JSONObject.NULL.toString().equals(downloadParams.mPkgname)) {
              downloadParams.mPkgname = "";
          }
          byte[] encodedKey4 = new byte[0];
          downloadParams.mVersion = json.optString(TextDecoder.decode(encodedKey4, 209));
          if (JSONObject.NULL.toString().equals(downloadParams.mVersion)) {
              downloadParams.mVersion = "";
          }
          byte[] encodedKey5 = new byte[0];
          downloadParams.mVersionCode = json.optString(StringDecoder.decode(encodedKey5, 195));
          if (JSONObject.NULL.toString().equals(downloadParams.mVersionCode)) {
              downloadParams.mVersionCode = "";
          }
          byte[] encodedKey6 = new byte[0];
          // Numeric and boolean reads fall back to 0 or false when the key is missing or the value
          // cannot be converted, and need no null check because they never return text.
          downloadParams.mAppSize = json.optLong(StringDecoder.decode(encodedKey6, 163));
          byte[] encodedKey7 = new byte[0];
          downloadParams.mFileMd5 = json.optString(StringDecoder.decode(encodedKey7, 79));
          if (JSONObject.NULL.toString().equals(downloadParams.mFileMd5)) {
              downloadParams.mFileMd5 = "";
          }
          byte[] encodedKey8 = new byte[0];
          downloadParams.mFileUrl = json.optString(TextDecoder.decode(encodedKey8, 147));
          if (JSONObject.NULL.toString().equals(downloadParams.mFileUrl)) {
              downloadParams.mFileUrl = "";
          }
          byte[] encodedKey9 = new byte[0];
          downloadParams.mAppIcon = json.optString(TextDecoder.decode(encodedKey9, 25));
          if (JSONObject.NULL.toString().equals(downloadParams.mAppIcon)) {
              downloadParams.mAppIcon = "";
          }
          byte[] encodedKey10 = new byte[0];
          downloadParams.mShortDesc = json.optString(TextDecoder.decode(encodedKey10, 8));
          if (JSONObject.NULL.toString().equals(downloadParams.mShortDesc)) {
              downloadParams.mShortDesc = "";
          }
          byte[] encodedKey11 = new byte[0];
          // optInt truncates a fractional value, so 3.9 is stored as 3.
          downloadParams.mTaskId = json.optInt(StringDecoder.decode(encodedKey11, 16));
          byte[] encodedKey12 = new byte[0];
          downloadParams.filePath = json.optString(TextDecoder.decode(encodedKey12, 148));
          if (JSONObject.NULL.toString().equals(downloadParams.filePath)) {
              downloadParams.filePath = "";
          }
          byte[] encodedKey13 = new byte[0];
          downloadParams.requestInstallPermission = json.optBoolean(StringDecoder.decode(encodedKey13, 253));
          byte[] encodedKey14 = new byte[0];
          downloadParams.downloadEnablePause = json.optBoolean(StringDecoder.decode(encodedKey14, 177));
          byte[] encodedKey15 = new byte[0];
          downloadParams.downloadPlace = json.optInt(TextDecoder.decode(encodedKey15, 126));
      }
   }

  private static JSONObject toJson(DownloadParams downloadParams, JSONObject json) {
      JSONObject result = json == null ? new JSONObject() : json;
      // Strings are written only when non-null and non-empty, so an empty field produces no key at
      // all rather than an empty value.
      if (!(downloadParams.mDownloadid == null || downloadParams.mDownloadid.equals(""))) {
          byte[] encodedKey = new byte[0];
          JsonUtils.putValue(result, StringDecoder.decode(encodedKey, 210), downloadParams.mDownloadid);
      }
      if (!(downloadParams.mAppName == null || downloadParams.mAppName.equals(""))) {
        byte[] encodedKey2 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey2, 137), downloadParams.mAppName);
      }
      if (!(downloadParams.mPkgname == null || downloadParams.mPkgname.equals(""))) {
        byte[] encodedKey3 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey3, 164), downloadParams.mPkgname);
      }
      if (!(downloadParams.mVersion == null || downloadParams.mVersion.equals(""))) {
        byte[] encodedKey4 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey4, 253), downloadParams.mVersion);
      }
      if (!(downloadParams.mVersionCode == null || downloadParams.mVersionCode.equals(""))) {
        byte[] encodedKey5 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey5, 198), downloadParams.mVersionCode);
      }
      // Numbers are written only when non-zero, so a size of 0 and an absent size look the same in
      // the output.
      if (downloadParams.mAppSize != 0) {
        byte[] encodedKey6 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey6, 44), downloadParams.mAppSize);
      }
      if (!(downloadParams.mFileMd5 == null || downloadParams.mFileMd5.equals(""))) {
        byte[] encodedKey7 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey7, 71), downloadParams.mFileMd5);
      }
      if (!(downloadParams.mFileUrl == null || downloadParams.mFileUrl.equals(""))) {
        byte[] encodedKey8 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey8, 169), downloadParams.mFileUrl);
      }
      if (!(downloadParams.mAppIcon == null || downloadParams.mAppIcon.equals(""))) {
        byte[] encodedKey9 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey9, 139), downloadParams.mAppIcon);
      }
      if (!(downloadParams.mShortDesc == null || downloadParams.mShortDesc.equals(""))) {
        byte[] encodedKey10 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey10, 117), downloadParams.mShortDesc);
      }
      if (downloadParams.mTaskId != 0) {
        byte[] encodedKey11 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey11, 227), downloadParams.mTaskId);
      }
      if (!(downloadParams.filePath == null || downloadParams.filePath.equals(""))) {
        byte[] encodedKey12 = new byte[0];
        JsonUtils.putValue(result, StringDecoder.decode(encodedKey12, 211), downloadParams.filePath);
      }
      // Flags are written only when true; false is expressed by leaving the key out.
      if (downloadParams.requestInstallPermission) {
        byte[] encodedKey13 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey13, 243), downloadParams.requestInstallPermission);
      }
      if (downloadParams.downloadEnablePause) {
        byte[] encodedKey14 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey14, 13), downloadParams.downloadEnablePause);
      }
      if (downloadParams.downloadPlace != 0) {
        byte[] encodedKey15 = new byte[0];
        JsonUtils.putValue(result, TextDecoder.decode(encodedKey15, 179), downloadParams.downloadPlace);
      }
      // Same instance as json whenever the caller passed one in, otherwise the object created at
      // the top.
      return result;
   }
}
