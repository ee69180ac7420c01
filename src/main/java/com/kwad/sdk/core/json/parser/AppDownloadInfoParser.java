/*
 * Converts an AppDownloadInfo model to and from a JSONObject through the shared JsonParser
 * interface. parseJson and toJson only cast the generic model and pass it to readJson or
 * writeJson. Reading copies each key into a field with org.json's opt getters, so absent or
 * unreadable keys leave 0, false or an empty string. Writing adds a key only for fields that hold
 * something other than those defaults. Every key name is produced by a decoder call at the point
 * of use, on each read and each write.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.AppDownloadHandler.AppDownloadInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.cipher.ByteStringDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AppDownloadInfoParser implements JsonParser {

  @Override
  public final void parseJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // The cast throws ClassCastException if the caller passes any other JsonModel subtype; the
    // model is not checked for null here.
    readJson((AppDownloadInfo)jsonmodel, jsonobject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonmodel, JSONObject jsonobject) {
    // Returns whatever writeJson built: the caller's own object when one is passed, otherwise a
    // fresh one.
    return writeJson((AppDownloadInfo)jsonmodel, jsonobject);
  }

  /**
   * Overwrites the model's fields in place, one key at a time, in a fixed order; nothing is
   * returned.
   */
  private static void readJson(AppDownloadInfo result, JSONObject json) {
    // A null source is a no-op rather than a reset, so the model keeps whatever values it already
    // had.
    if (json == null) {
      return;
    }
    // optInt yields 0 when the key is missing or its value cannot be read as a number, so a
    // missing type leaves type = 0.
    result.type = json.optInt(ByteStringDecoder.decode(new byte[0], 231));
    result.appName = json.optString(
        StringDecoder.decode(new byte[0], 162));
    // JSONObject.NULL prints as "null", so if optString hands that text back the field is cleared
    // to ""; a real string value of "null" is cleared in the same way.
    if (JSONObject.NULL.toString().equals(result.appName)) {
      result.appName = "";
    }
    result.pkgName = json.optString(
        StringDecoder.decode(new byte[0], 83));
    if (JSONObject.NULL.toString().equals(result.pkgName)) {
      result.pkgName = "";
    }
    result.version = json.optString(ByteStringDecoder.decode(new byte[0], 33));
    if (JSONObject.NULL.toString().equals(result.version)) {
      result.version = "";
    }
    // versionCode and fileSize are both int fields read with optInt, so for each of them 0 stands
    // for both absent and unreadable.
    result.versionCode = json.optInt(ByteStringDecoder.decode(new byte[0], 255));
    result.fileSize = json.optInt(ByteStringDecoder.decode(new byte[0], 172));
    result.md5 = json.optString(ByteStringDecoder.decode(new byte[0], 202));
    if (JSONObject.NULL.toString().equals(result.md5)) {
      result.md5 = "";
    }
    result.url = json.optString(StringDecoder.decode(new byte[0], 140));
    if (JSONObject.NULL.toString().equals(result.url)) {
      result.url = "";
    }
    result.desc = json.optString(ByteStringDecoder.decode(new byte[0], 27));
    if (JSONObject.NULL.toString().equals(result.desc)) {
      result.desc = "";
    }
    result.icon = json.optString(StringDecoder.decode(new byte[0], 199));
    if (JSONObject.NULL.toString().equals(result.icon)) {
      result.icon = "";
    }
    result.appDescription =
        json.optString(ByteStringDecoder.decode(new byte[0], 85));
    if (JSONObject.NULL.toString().equals(result.appDescription)) {
      result.appDescription = "";
    }
    result.appId = json.optString(ByteStringDecoder.decode(new byte[0], 198));
    if (JSONObject.NULL.toString().equals(result.appId)) {
      result.appId = "";
    }
    result.deepLink = json.optString(StringDecoder.decode(new byte[0], 214));
    if (JSONObject.NULL.toString().equals(result.deepLink)) {
      result.deepLink = "";
    }
    // optBoolean defaults to false, so the three install flags are off unless the JSON sets them.
    result.needConfirm = json.optBoolean(StringDecoder.decode(new byte[0], 181));
    result.autoInstall = json.optBoolean(StringDecoder.decode(new byte[0], 148));
    result.silentInstall = json.optBoolean(ByteStringDecoder.decode(new byte[0], 51));
  }

  /**
   * Fills the given object, or a new one, and returns it; a caller that passes its own object sees
   * it changed.
   */
  private static JSONObject writeJson(AppDownloadInfo model, JSONObject json) {
    JSONObject jsonObject = json;
    // With no target supplied a new object is created, so the result is never null.
    if (json == null) {
      jsonObject = new JSONObject();
    }

    // A zero int is left out. A later read of such output sets type to 0 again through the optInt
    // default.
    if (model.type != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 141), model.type);
    }
    // Strings go in only when non-null and non-empty. For example, an appName of "" adds no key,
    // and reading the output gives "" back.
    if (model.appName != null && !model.appName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 252), model.appName);
    }
    if (model.pkgName != null && !model.pkgName.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 5), model.pkgName);
    }
    if (model.version != null && !model.version.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 27), model.version);
    }
    if (model.versionCode != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 147), model.versionCode);
    }
    if (model.fileSize != 0) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 43), model.fileSize);
    }
    if (model.md5 != null && !model.md5.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 83), model.md5);
    }
    if (model.url != null && !model.url.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 242), model.url);
    }
    if (model.desc != null && !model.desc.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 170), model.desc);
    }
    if (model.icon != null && !model.icon.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 225), model.icon);
    }
    if (model.appDescription != null && !model.appDescription.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 52), model.appDescription);
    }
    if (model.appId != null && !model.appId.equals("")) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 192), model.appId);
    }
    if (model.deepLink != null && !model.deepLink.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 166), model.deepLink);
    }
    // Booleans are written only when true, because false is what optBoolean returns for an absent
    // key.
    if (model.needConfirm) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 232), model.needConfirm);
    }
    if (model.autoInstall) {
      JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[0], 212), model.autoInstall);
    }
    if (model.silentInstall) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 58), model.silentInstall);
    }
    // The returned object may be the caller's own instance and not a copy.
    return jsonObject;
  }
}
