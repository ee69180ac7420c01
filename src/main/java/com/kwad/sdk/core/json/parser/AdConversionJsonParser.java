/*
 * Copies an ad's conversion settings between an AdInfo.AdConversionInfo model and a JSONObject, in
 * both directions. parseJson and toJson cast the generic model and hand it to a private static
 * helper, so any other model type fails with ClassCastException. Parsing overwrites every field it
 * reads. When a key is absent it falls back to an empty string, zero, false or a decoded default,
 * and it builds nested models fresh. Writing skips empty strings, zero numbers and false flags for
 * most fields. The list, the nested models and the timing values are always handed to JsonUtils.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

// JSON keys are kept encoded and decoded at runtime.
public final class AdConversionJsonParser implements JsonParser {
  /**
   * The cast requires an AdInfo.AdConversionInfo; any other JsonModel throws ClassCastException
   * before a field is touched.
   */
  @Override
  public final void parseJson(JsonModel model, JSONObject jsonObject) {
    parseConversionInfo((AdInfo.AdConversionInfo) model, jsonObject);
  }

  /**
   * Same cast rule as parseJson. The result is whatever the helper returns, which is either the
   * caller's object or a new one.
   */
  @Override
  public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
    return toConversionJson((AdInfo.AdConversionInfo) model, jsonObject);
  }

  /**
   * Reads fields straight off adConversionInfo, so it must be non-null. A missing key resets its
   * field instead of keeping the old value, so parsing into a reused model clears stale data.
   */
  private static void parseConversionInfo(AdInfo.AdConversionInfo adConversionInfo, JSONObject jsonObject) {
    // A null source leaves the model untouched. A present but empty object, by contrast, resets
    // every field to its fallback.
    if (jsonObject == null) {
      return;
    }
    adConversionInfo.h5Url = jsonObject.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 143));
    // optString turns a JSON null into the text "null", and mapping that back to "" makes a null
    // value read the same as a missing key. A real string "null" is emptied too. The same pattern
    // repeats below.
    if (JSONObject.NULL.toString().equals(adConversionInfo.h5Url)) {
      adConversionInfo.h5Url = "";
    }
    // optInt yields 0 when the key is missing or not numeric, and toConversionJson treats 0 as
    // absent and skips it.
    adConversionInfo.h5Type = jsonObject.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 119));
    adConversionInfo.deeplinkUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 34));
    if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkUrl)) {
      adConversionInfo.deeplinkUrl = "";
    }
    // The list is always replaced, so it is empty rather than null when the array key is missing.
    adConversionInfo.deeplinkConf = new ArrayList();
    JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 50));
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo = new AdInfo.AdConversionInfo.DeeplinkItemInfo();
        // optJSONObject gives null for an entry that is not an object, and that entry still adds
        // an item. The list length therefore always equals the array length.
        deeplinkItemInfo.parseJson(jsonArray.optJSONObject(i));
        adConversionInfo.deeplinkConf.add(deeplinkItemInfo);
      }
    }
    adConversionInfo.deeplinkExtra = jsonObject.optString(StringDecoder.decode(new byte[]{}, 53));
    if (JSONObject.NULL.toString().equals(adConversionInfo.deeplinkExtra)) {
      adConversionInfo.deeplinkExtra = "";
    }
    adConversionInfo.adExt = jsonObject.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 17));
    if (JSONObject.NULL.toString().equals(adConversionInfo.adExt)) {
      adConversionInfo.adExt = "";
    }
    // optBoolean defaults to false, which is the value toConversionJson omits.
    adConversionInfo.appSecondConfirmationSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 234));
    adConversionInfo.h5SecondConfirmationSwitch = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 218));
    adConversionInfo.appDownloadUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 232));
    if (JSONObject.NULL.toString().equals(adConversionInfo.appDownloadUrl)) {
      adConversionInfo.appDownloadUrl = "";
    }
    adConversionInfo.marketUrl = jsonObject.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 227));
    if (JSONObject.NULL.toString().equals(adConversionInfo.marketUrl)) {
      adConversionInfo.marketUrl = "";
    }
    adConversionInfo.supportThirdDownload = jsonObject.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 24));
    // The fallback is parsed from a decoded string on every call, even when the key is present. It
    // must be a decimal integer, or the Integer constructor throws NumberFormatException and
    // parsing stops with earlier fields already set.
    adConversionInfo.retryH5TimeStep = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 154), new Integer(StringDecoder.decode(new byte[]{}, 109)).intValue());
    adConversionInfo.playableUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 230));
    if (JSONObject.NULL.toString().equals(adConversionInfo.playableUrl)) {
      adConversionInfo.playableUrl = "";
    }
    // Nested models are created even when their key is missing, so these fields are non-null after
    // parsing. optJSONObject may hand their parseJson a null.
    adConversionInfo.playableStyleInfo = new AdInfo.PlayableStyleInfo();
    adConversionInfo.playableStyleInfo.parseJson(jsonObject.optJSONObject(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 223)));
    adConversionInfo.liveServiceToken = jsonObject.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 254));
    if (JSONObject.NULL.toString().equals(adConversionInfo.liveServiceToken)) {
      adConversionInfo.liveServiceToken = "";
    }
    // optLong defaults to 0, and toConversionJson skips a zero visitor id.
    adConversionInfo.liveVisitorId = jsonObject.optLong(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 177));
    adConversionInfo.smallAppJumpInfo = new AdInfo.SmallAppJumpInfo();
    adConversionInfo.smallAppJumpInfo.parseJson(jsonObject.optJSONObject(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 153)));
    adConversionInfo.webUriSourceType = jsonObject.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 147));
    adConversionInfo.callbackUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 99));
    if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrl)) {
      adConversionInfo.callbackUrl = "";
    }
    adConversionInfo.callbackUrlInfo = jsonObject.optString(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 21));
    if (JSONObject.NULL.toString().equals(adConversionInfo.callbackUrlInfo)) {
      adConversionInfo.callbackUrlInfo = "";
    }
    adConversionInfo.blockCallbackIfSpam = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 174));
    adConversionInfo.needDeeplinkReplaceAdapta = jsonObject.optBoolean(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 103));
    adConversionInfo.interceptH5JumpAppMkt = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 213));
    // These three timing values use the same eager fallback parsing as retryH5TimeStep, and
    // toConversionJson writes them without a zero check.
    adConversionInfo.interceptH5JumpTimeOut = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 190), new Integer(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 62)).intValue());
    adConversionInfo.h5DeeplinkLimitedTimeMs = jsonObject.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 57), new Integer(StringDecoder.decode(new byte[]{}, 206)).intValue());
    adConversionInfo.playableDeeplinkLimitedTimeMs = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 49), new Integer(StringDecoder.decode(new byte[]{}, 96)).intValue());
    adConversionInfo.isSupportKeepPlaying = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 176));
    // The long fallback follows the same rule: the decoded string must parse as a decimal long, or
    // the Long constructor throws.
    adConversionInfo.keepPlayingBackOffTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 177), new Long(StringDecoder.decode(new byte[]{}, 81)).longValue());
  }

  /**
   * Adds keys to jsonObject in place and returns it. Fields are read directly, so adConversionInfo
   * must be non-null.
   */
  private static JSONObject toConversionJson(AdInfo.AdConversionInfo adConversionInfo, JSONObject jsonObject) {
    // A null target gets a fresh object, so callers may pass null and use the return value.
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    String h5Url = adConversionInfo.h5Url;
    // Null and empty strings are both omitted, which matches the "" that parsing stores for a
    // missing key.
    if (h5Url != null && !h5Url.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 226), adConversionInfo.h5Url);
    }
    if (adConversionInfo.h5Type != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), adConversionInfo.h5Type);
    }
    String deeplinkUrl = adConversionInfo.deeplinkUrl;
    if (deeplinkUrl != null && !deeplinkUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 32), adConversionInfo.deeplinkUrl);
    }
    // The list is written with no emptiness check, so an empty list left by parsing is still
    // passed on.
    JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 142), adConversionInfo.deeplinkConf);
    String deeplinkExtra = adConversionInfo.deeplinkExtra;
    if (deeplinkExtra != null && !deeplinkExtra.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 48), adConversionInfo.deeplinkExtra);
    }
    String adExt = adConversionInfo.adExt;
    if (adExt != null && !adExt.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 167), adConversionInfo.adExt);
    }
    // Only true flags are written, since false matches optBoolean's default on read.
    if (adConversionInfo.appSecondConfirmationSwitch) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 33), adConversionInfo.appSecondConfirmationSwitch);
    }
    if (adConversionInfo.h5SecondConfirmationSwitch) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 178), adConversionInfo.h5SecondConfirmationSwitch);
    }
    String appDownloadUrl = adConversionInfo.appDownloadUrl;
    if (appDownloadUrl != null && !appDownloadUrl.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 134), adConversionInfo.appDownloadUrl);
    }
    String marketUrl = adConversionInfo.marketUrl;
    if (marketUrl != null && !marketUrl.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 206), adConversionInfo.marketUrl);
    }
    if (adConversionInfo.supportThirdDownload != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 34), adConversionInfo.supportThirdDownload);
    }
    // Written every time, so zero is passed on here, unlike the other int fields.
    JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 109), adConversionInfo.retryH5TimeStep);
    String playableUrl = adConversionInfo.playableUrl;
    if (playableUrl != null && !playableUrl.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 36), adConversionInfo.playableUrl);
    }
    // putModel gets the nested model as it is. It is non-null after parseConversionInfo, but a
    // model filled some other way may hold null.
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 39), adConversionInfo.playableStyleInfo);
    String liveServiceToken = adConversionInfo.liveServiceToken;
    if (liveServiceToken != null && !liveServiceToken.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 91), adConversionInfo.liveServiceToken);
    }
    // A zero long is skipped here, just like the zero ints above.
    if (adConversionInfo.liveVisitorId != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 208), adConversionInfo.liveVisitorId);
    }
    JsonUtils.putModel(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 100), adConversionInfo.smallAppJumpInfo);
    if (adConversionInfo.webUriSourceType != 0) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 186), adConversionInfo.webUriSourceType);
    }
    String callbackUrl = adConversionInfo.callbackUrl;
    if (callbackUrl != null && !callbackUrl.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 110), adConversionInfo.callbackUrl);
    }
    String callbackUrlInfo = adConversionInfo.callbackUrlInfo;
    if (callbackUrlInfo != null && !callbackUrlInfo.equals("")) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 127), adConversionInfo.callbackUrlInfo);
    }
    if (adConversionInfo.blockCallbackIfSpam) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 24), adConversionInfo.blockCallbackIfSpam);
    }
    if (adConversionInfo.needDeeplinkReplaceAdapta) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 109), adConversionInfo.needDeeplinkReplaceAdapta);
    }
    if (adConversionInfo.interceptH5JumpAppMkt) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 199), adConversionInfo.interceptH5JumpAppMkt);
    }
    // These three timing ints, and keepPlayingBackOffTime below, are written even when zero.
    JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 37), adConversionInfo.interceptH5JumpTimeOut);
    JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 180), adConversionInfo.h5DeeplinkLimitedTimeMs);
    JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 169), adConversionInfo.playableDeeplinkLimitedTimeMs);
    if (adConversionInfo.isSupportKeepPlaying) {
      JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 211), adConversionInfo.isSupportKeepPlaying);
    }
    JsonUtils.putValue(jsonObject, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 169), adConversionInfo.keepPlayingBackOffTime);
    // Returns the instance received, or the one created when null was passed.
    return jsonObject;
  }
}
