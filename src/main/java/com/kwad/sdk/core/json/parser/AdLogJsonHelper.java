/*
 * Converts an AdLogInfo record to and from a flat JSONObject, with each JSON key produced by a
 * StringDecoder or StringDecoderHolder decode call. The two JsonParser methods only delegate,
 * parseJson to the reader and toJson to the writer. The reader assigns every listed field, filling
 * in library defaults for missing keys. The writer leaves out numbers equal to zero and strings
 * that are null or empty. Reading that output back therefore yields zero and the empty string for
 * those fields, the same defaults the reader produces. The nested AdTemplate and AdInfo.Data
 * objects are built and written through their own parseJson and putModel handling.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.AdInfo;
import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import com.app.strings.codec.StringDecoderHolder;
import app.text.crypto.decoder.StringDecoder;

import org.json.JSONObject;

/**
 * Holds no state, so one instance can serve any number of records; all work happens in the two
 * static helpers below.
 */
public final class AdLogJsonHelper implements JsonParser<AdLogInfo> {
  /**
   * Fills the given AdLogInfo from jsonObject in place; a null jsonObject leaves the record
   * exactly as it was.
   */
  @Override
  public final void parseJson(AdLogInfo adLogInfo, JSONObject jsonObject) {
    parseAdLog(adLogInfo, jsonObject);
  }
  
  /**
   * Returns the JSON form of adLogInfo. A supplied jsonObject is written into and returned; null
   * gets a new object.
   */
  @Override
  public final JSONObject toJson(AdLogInfo adLogInfo, JSONObject jsonObject) {
    return toAdLogJson(adLogInfo, jsonObject);
  }
  
  /**
   * Reads each field with the opt accessors, so a missing key or a value of the wrong type gives a
   * default instead of throwing. Every field is assigned on each call, which means values already
   * in adLogInfo are overwritten even when their keys are absent.
   */
  private static void parseAdLog(AdLogInfo adLogInfo, JSONObject jsonObject) {
    // Only a null source skips the work. An empty object still resets every field to its default
    // and replaces the nested objects with fresh ones.
    if (jsonObject == null)
      return; 
    // A new AdTemplate replaces any earlier one before parsing, even when the nested object is
    // absent and optJSONObject hands null to its parseJson.
    adLogInfo.adTemplate = new AdTemplate();
    adLogInfo.adTemplate.parseJson(jsonObject.optJSONObject(StringDecoderHolder.decode(new byte[0], 135)));
    // optJSONObject gives null when the key is missing or does not hold an object, so extJson can
    // end up null here.
    adLogInfo.extJson = jsonObject.optJSONObject(StringDecoder.decode(new byte[0], 24));
    // optInt returns 0 for a missing key, and it also converts numeric strings and truncates
    // doubles, so a stored 3.7 reads back as 3.
    adLogInfo.pvType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 113));
    adLogInfo.adStyle = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 241));
    adLogInfo.templateId = jsonObject.optInt(StringDecoder.decode(new byte[0], 188));
    adLogInfo.actionType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 203));
    adLogInfo.closeType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 18));
    adLogInfo.ruleId = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 188));
    // A JSON null read through optString comes back as the text of JSONObject.NULL rather than as
    // Java null. The check after each optString maps that text to "", so a key holding null reads
    // the same as a missing key. A real string with that same text is cleared as well.
    adLogInfo.sdkVersion = jsonObject.optString(StringDecoder.decode(new byte[0], 85));
    if (JSONObject.NULL.toString().equals(adLogInfo.sdkVersion))
      adLogInfo.sdkVersion = ""; 
    // optLong defaults to 0L, which matches the writer leaving out zero longs.
    adLogInfo.timestamp = jsonObject.optLong(StringDecoderHolder.decode(new byte[0], 112));
    adLogInfo.sequence = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 21));
    adLogInfo.logId = jsonObject.optLong(StringDecoder.decode(new byte[0], 78));
    adLogInfo.adnType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 2));
    adLogInfo.adnName = jsonObject.optString(StringDecoder.decode(new byte[0], 230));
    if (JSONObject.NULL.toString().equals(adLogInfo.adnName))
      adLogInfo.adnName = ""; 
    adLogInfo.adnVersion = jsonObject.optString(StringDecoder.decode(new byte[0], 99));
    if (JSONObject.NULL.toString().equals(adLogInfo.adnVersion))
      adLogInfo.adnVersion = ""; 
    adLogInfo.sceneTag = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 88));
    if (JSONObject.NULL.toString().equals(adLogInfo.sceneTag))
      adLogInfo.sceneTag = ""; 
    adLogInfo.pageName = jsonObject.optString(StringDecoder.decode(new byte[0], 192));
    if (JSONObject.NULL.toString().equals(adLogInfo.pageName))
      adLogInfo.pageName = ""; 
    adLogInfo.pageIndex = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 244));
    adLogInfo.clickType = jsonObject.optInt(StringDecoder.decode(new byte[0], 186));
    adLogInfo.adnMaterialType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 227));
    adLogInfo.adnMaterialUrl = jsonObject.optString(StringDecoder.decode(new byte[0], 31));
    if (JSONObject.NULL.toString().equals(adLogInfo.adnMaterialUrl))
      adLogInfo.adnMaterialUrl = ""; 
    adLogInfo.materialSize = jsonObject.optInt(StringDecoder.decode(new byte[0], 195));
    adLogInfo.sourceType = jsonObject.optInt(StringDecoder.decode(new byte[0], 80));
    adLogInfo.sourceUrl = jsonObject.optString(StringDecoder.decode(new byte[0], 81));
    if (JSONObject.NULL.toString().equals(adLogInfo.sourceUrl))
      adLogInfo.sourceUrl = ""; 
    adLogInfo.targetType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 122));
    adLogInfo.targetUrl = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 183));
    if (JSONObject.NULL.toString().equals(adLogInfo.targetUrl))
      adLogInfo.targetUrl = ""; 
    adLogInfo.downloadType = jsonObject.optInt(StringDecoder.decode(new byte[0], 97));
    adLogInfo.downloadSource = jsonObject.optInt(StringDecoder.decode(new byte[0], 127));
    adLogInfo.downloadMode = jsonObject.optInt(StringDecoder.decode(new byte[0], 161));
    adLogInfo.packageName = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 36));
    if (JSONObject.NULL.toString().equals(adLogInfo.packageName))
      adLogInfo.packageName = ""; 
    adLogInfo.appIcon = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 27));
    if (JSONObject.NULL.toString().equals(adLogInfo.appIcon))
      adLogInfo.appIcon = ""; 
    adLogInfo.installType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 194));
    adLogInfo.actionStatus = jsonObject.optInt(StringDecoder.decode(new byte[0], 106));
    adLogInfo.actionUrl = jsonObject.optString(StringDecoder.decode(new byte[0], 178));
    if (JSONObject.NULL.toString().equals(adLogInfo.actionUrl))
      adLogInfo.actionUrl = ""; 
    adLogInfo.actionText = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 200));
    if (JSONObject.NULL.toString().equals(adLogInfo.actionText))
      adLogInfo.actionText = ""; 
    adLogInfo.clickArea = jsonObject.optInt(StringDecoder.decode(new byte[0], 136));
    adLogInfo.clickStep = jsonObject.optInt(StringDecoder.decode(new byte[0], 70));
    adLogInfo.stayDuration = jsonObject.optLong(StringDecoder.decode(new byte[0], 113));
    adLogInfo.startTime = jsonObject.optLong(StringDecoderHolder.decode(new byte[0], 231));
    adLogInfo.endTime = jsonObject.optLong(StringDecoderHolder.decode(new byte[0], 132));
    adLogInfo.playDuration = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 186));
    adLogInfo.playSeq = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 15));
    adLogInfo.downloadStatus = jsonObject.optInt(StringDecoder.decode(new byte[0], 250));
    adLogInfo.installStatus = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 39));
    // Like adTemplate, adInfo is always replaced by a new AdInfo.Data, whatever the nested value
    // holds.
    adLogInfo.adInfo = new AdInfo.Data();
    adLogInfo.adInfo.parseJson(jsonObject.optJSONObject(StringDecoderHolder.decode(new byte[0], 194)));
    adLogInfo.interactType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 247));
    adLogInfo.requestId = jsonObject.optLong(StringDecoder.decode(new byte[0], 61));
    adLogInfo.inputType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 45));
    adLogInfo.tagType = jsonObject.optInt(StringDecoder.decode(new byte[0], 149));
    adLogInfo.level = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 209));
    // Unlike the int and long fields, optDouble yields NaN for a missing or non-numeric key, not
    // 0.0, so ratio does not return to zero when its key is absent.
    adLogInfo.ratio = jsonObject.optDouble(StringDecoderHolder.decode(new byte[0], 230));
    adLogInfo.reportUrl = jsonObject.optString(StringDecoderHolder.decode(new byte[0], 235));
    if (JSONObject.NULL.toString().equals(adLogInfo.reportUrl))
      adLogInfo.reportUrl = ""; 
    adLogInfo.reportType = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 228));
    adLogInfo.reportStatus = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 235));
    adLogInfo.adxResult = jsonObject.optInt(StringDecoder.decode(new byte[0], 91));
    adLogInfo.errorCode = jsonObject.optInt(StringDecoder.decode(new byte[0], 75));
    adLogInfo.retryCount = jsonObject.optInt(StringDecoder.decode(new byte[0], 8));
    adLogInfo.pageStatus = jsonObject.optInt(StringDecoder.decode(new byte[0], 95));
    adLogInfo.rank = jsonObject.optInt(StringDecoderHolder.decode(new byte[0], 42));
    adLogInfo.cacheType = jsonObject.optInt(StringDecoder.decode(new byte[0], 66));
    // The last string field goes through the same optString and null-text mapping as the earlier
    // ones.
    adLogInfo.cacheKey = jsonObject.optString(StringDecoder.decode(new byte[0], 149));
    if (JSONObject.NULL.toString().equals(adLogInfo.cacheKey))
      adLogInfo.cacheKey = ""; 
  }
  
  /**
   * Writes fields in the same order the reader consumes them. Scalars and strings holding their
   * default are skipped, which keeps the output small and lets the reader's defaults restore them.
   */
  private static JSONObject toAdLogJson(AdLogInfo adLogInfo, JSONObject jsonObject) {
    // Creating a fresh object only when none is given lets callers merge these keys into an object
    // they already hold.
    if (jsonObject == null)
      jsonObject = new JSONObject(); 
    // The nested template and extJson are handed over without a check; how null is treated is left
    // to JsonUtils.
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[0], 141), adLogInfo.adTemplate);
    JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 91), adLogInfo.extJson);
    // Zero is the default optInt gives back, so skipping it loses nothing. For example, pvType 0
    // writes no key and reads back as 0, while pvType 5 writes 5 and reads back as 5.
    if (adLogInfo.pvType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 59), adLogInfo.pvType); 
    if (adLogInfo.adStyle != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 202), adLogInfo.adStyle); 
    if (adLogInfo.templateId != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 194), adLogInfo.templateId); 
    if (adLogInfo.actionType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 95), adLogInfo.actionType); 
    if (adLogInfo.closeType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 117), adLogInfo.closeType); 
    if (adLogInfo.ruleId != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 75), adLogInfo.ruleId); 
    // Both null and "" are skipped, and the reader turns a missing key into "". A null sdkVersion
    // therefore comes back as "", not null.
    if (adLogInfo.sdkVersion != null && !adLogInfo.sdkVersion.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 164), adLogInfo.sdkVersion); 
    // The long fields use the same rule with 0L. A timestamp of 0 is left out and optLong restores
    // it as 0.
    if (adLogInfo.timestamp != 0L)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 74), adLogInfo.timestamp); 
    if (adLogInfo.sequence != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 115), adLogInfo.sequence); 
    if (adLogInfo.logId != 0L)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 147), adLogInfo.logId); 
    if (adLogInfo.adnType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 49), adLogInfo.adnType); 
    if (adLogInfo.adnName != null && !adLogInfo.adnName.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 241), adLogInfo.adnName); 
    if (adLogInfo.adnVersion != null && !adLogInfo.adnVersion.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 78), adLogInfo.adnVersion); 
    if (adLogInfo.sceneTag != null && !adLogInfo.sceneTag.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 217), adLogInfo.sceneTag); 
    if (adLogInfo.pageName != null && !adLogInfo.pageName.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 240), adLogInfo.pageName); 
    if (adLogInfo.pageIndex != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 235), adLogInfo.pageIndex); 
    if (adLogInfo.clickType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 58), adLogInfo.clickType); 
    if (adLogInfo.adnMaterialType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 87), adLogInfo.adnMaterialType); 
    if (adLogInfo.adnMaterialUrl != null && !adLogInfo.adnMaterialUrl.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 93), adLogInfo.adnMaterialUrl); 
    if (adLogInfo.materialSize != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 228), adLogInfo.materialSize); 
    if (adLogInfo.sourceType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 169), adLogInfo.sourceType); 
    if (adLogInfo.sourceUrl != null && !adLogInfo.sourceUrl.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 72), adLogInfo.sourceUrl); 
    if (adLogInfo.targetType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 90), adLogInfo.targetType); 
    if (adLogInfo.targetUrl != null && !adLogInfo.targetUrl.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 116), adLogInfo.targetUrl); 
    if (adLogInfo.downloadType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 189), adLogInfo.downloadType); 
    if (adLogInfo.downloadSource != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 229), adLogInfo.downloadSource); 
    if (adLogInfo.downloadMode != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 18), adLogInfo.downloadMode); 
    if (adLogInfo.packageName != null && !adLogInfo.packageName.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 89), adLogInfo.packageName); 
    if (adLogInfo.appIcon != null && !adLogInfo.appIcon.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 26), adLogInfo.appIcon); 
    if (adLogInfo.installType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 194), adLogInfo.installType); 
    if (adLogInfo.actionStatus != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 181), adLogInfo.actionStatus); 
    if (adLogInfo.actionUrl != null && !adLogInfo.actionUrl.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 156), adLogInfo.actionUrl); 
    if (adLogInfo.actionText != null && !adLogInfo.actionText.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 40), adLogInfo.actionText); 
    if (adLogInfo.clickArea != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 64), adLogInfo.clickArea); 
    if (adLogInfo.clickStep != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 125), adLogInfo.clickStep); 
    if (adLogInfo.stayDuration != 0L)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 54), adLogInfo.stayDuration); 
    if (adLogInfo.startTime != 0L)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 228), adLogInfo.startTime); 
    if (adLogInfo.endTime != 0L)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 42), adLogInfo.endTime); 
    if (adLogInfo.playDuration != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 161), adLogInfo.playDuration); 
    if (adLogInfo.playSeq != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 209), adLogInfo.playSeq); 
    if (adLogInfo.downloadStatus != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 235), adLogInfo.downloadStatus); 
    if (adLogInfo.installStatus != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 3), adLogInfo.installStatus); 
    // adInfo is written through putModel on every call, like adTemplate, with no check on its
    // value.
    JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[0], 251), adLogInfo.adInfo);
    if (adLogInfo.interactType != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 10), adLogInfo.interactType); 
    if (adLogInfo.requestId != 0L)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 153), adLogInfo.requestId); 
    if (adLogInfo.inputType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 12), adLogInfo.inputType); 
    if (adLogInfo.tagType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 178), adLogInfo.tagType); 
    if (adLogInfo.level != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 248), adLogInfo.level); 
    // The check compares with 0.0D, and NaN is never equal to it. A ratio left as NaN by the
    // reader therefore passes this test and is handed to putValue.
    if (adLogInfo.ratio != 0.0D)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 159), adLogInfo.ratio); 
    if (adLogInfo.reportUrl != null && !adLogInfo.reportUrl.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 7), adLogInfo.reportUrl); 
    if (adLogInfo.reportType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 103), adLogInfo.reportType); 
    if (adLogInfo.reportStatus != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 110), adLogInfo.reportStatus); 
    if (adLogInfo.adxResult != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 171), adLogInfo.adxResult); 
    if (adLogInfo.errorCode != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 186), adLogInfo.errorCode); 
    if (adLogInfo.retryCount != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 168), adLogInfo.retryCount); 
    if (adLogInfo.pageStatus != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 105), adLogInfo.pageStatus); 
    if (adLogInfo.rank != 0)
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 13), adLogInfo.rank); 
    if (adLogInfo.cacheType != 0)
      JsonUtils.putValue(jsonObject, StringDecoderHolder.decode(new byte[0], 90), adLogInfo.cacheType); 
    // The final string field follows the same rule: null and "" are left out, so the reader's ""
    // default restores them.
    if (adLogInfo.cacheKey != null && !adLogInfo.cacheKey.equals(""))
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[0], 88), adLogInfo.cacheKey); 
    // The result is the same instance that was passed in, or the newly created one, so callers may
    // ignore the return value when they supplied their own object.
    return jsonObject;
  }
}
