/*
 * Reads and writes the fields of an AdInfo.AdStyleConfInfo against a JSONObject, under keys
 * produced at run time by StringDecoder and StringCipher calls. The two interface methods cast the
 * model and hand it to a private static method. Parsing overwrites each field it handles and
 * builds fresh nested AdShowVideoH5Info and NativeAdInfo instances. Serialising fills a given or
 * new JSONObject and returns it. The parser holds no state, so one instance can serve any number
 * of models.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.decode.StringDecoder;

import strings.codec.runtime.cipher.impl.StringCipher;

import org.json.JSONObject;

public final class AdStyleConfInfoJsonParser implements JsonParser {
  
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // A model that is not an AdInfo.AdStyleConfInfo makes this cast throw ClassCastException.
    parseStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
  }
  
  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
  }
  
  private static void parseStyleConfInfo(AdInfo.AdStyleConfInfo paramAdStyleConfInfo, JSONObject paramJSONObject) {
    // A null object leaves the model untouched, so its earlier values, nested objects included,
    // survive.
    if (paramJSONObject == null)
      return; 
    // The fallback for an absent key is decoded text turned into an int by new Integer. That text
    // must be a decimal integer, or a NumberFormatException is thrown before optInt runs. The same
    // holds for the next line and for adPushIntervalTime.
    paramAdStyleConfInfo.fullScreenSkipShowTime = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 19), new Integer(StringDecoder.decrypt(new byte[0], 238)).intValue());
    paramAdStyleConfInfo.rewardSkipConfirmSwitch = paramJSONObject.optInt(StringCipher.decrypt(new byte[0], 249), new Integer(StringDecoder.decrypt(new byte[0], 122)).intValue());
    // Fields read without a fallback become 0 or false when the key is missing or its value cannot
    // be converted; a value of abc, for example, reads as 0.
    paramAdStyleConfInfo.closeDelaySeconds = paramJSONObject.optLong(StringDecoder.decrypt(new byte[0], 150));
    paramAdStyleConfInfo.playableCloseSeconds = paramJSONObject.optLong(StringCipher.decrypt(new byte[0], 124));
    paramAdStyleConfInfo.rewardVideoInteractSwitch = paramJSONObject.optBoolean(StringDecoder.decrypt(new byte[0], 199));
    // A fresh nested object is made on every parse, even when the key is absent. It then receives
    // whatever optJSONObject returns, which is null for a missing or non-object value.
    paramAdStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
    paramAdStyleConfInfo.adShowVideoH5Info.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[0], 18)));
    paramAdStyleConfInfo.adPushSwitch = paramJSONObject.optBoolean(StringCipher.decrypt(new byte[0], 16));
    paramAdStyleConfInfo.adPushShowAfterTime = paramJSONObject.optInt(StringCipher.decrypt(new byte[0], 240));
    paramAdStyleConfInfo.adPushIntervalTime = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 118), new Integer(StringCipher.decrypt(new byte[0], 84)).intValue());
    paramAdStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
    paramAdStyleConfInfo.nativeAdInfo.parseJson(paramJSONObject.optJSONObject(StringCipher.decrypt(new byte[0], 234)));
    paramAdStyleConfInfo.useNativeForOuterLiveAd = paramJSONObject.optBoolean(StringCipher.decrypt(new byte[0], 240));
    paramAdStyleConfInfo.adPushDownloadJumpType = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 107));
    paramAdStyleConfInfo.actionBarType = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 180));
    paramAdStyleConfInfo.endCardType = paramJSONObject.optInt(StringCipher.decrypt(new byte[0], 156));
    paramAdStyleConfInfo.confirmCardType = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 132));
    paramAdStyleConfInfo.innerAdType = paramJSONObject.optInt(StringDecoder.decrypt(new byte[0], 160));
  }
  
  private static JSONObject toJsonStyleConfInfo(AdInfo.AdStyleConfInfo paramAdStyleConfInfo, JSONObject paramJSONObject) {
    // The caller's object is filled in place and returned; a new one is made only when none is
    // given.
    JSONObject jSONObject = paramJSONObject;
    if (paramJSONObject == null)
      jSONObject = new JSONObject(); 
    // These two fields and adPushIntervalTime are always written, because an absent key would
    // parse back to the decoded fallback rather than to the value held.
    JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 58), paramAdStyleConfInfo.fullScreenSkipShowTime);
    JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 181), paramAdStyleConfInfo.rewardSkipConfirmSwitch);
    // Fields at zero or false are left out, since an absent key reads back as 0 or false through
    // the fallback-free opt calls in parseStyleConfInfo.
    if (paramAdStyleConfInfo.closeDelaySeconds != 0L)
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 101), paramAdStyleConfInfo.closeDelaySeconds); 
    if (paramAdStyleConfInfo.playableCloseSeconds != 0L)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 140), paramAdStyleConfInfo.playableCloseSeconds); 
    if (paramAdStyleConfInfo.rewardVideoInteractSwitch)
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 33), paramAdStyleConfInfo.rewardVideoInteractSwitch); 
    // Nested models are passed to JsonUtils.putModel whatever their value, so what is written for
    // them depends on that helper.
    JsonUtils.putModel(jSONObject, StringCipher.decrypt(new byte[0], 92), paramAdStyleConfInfo.adShowVideoH5Info);
    if (paramAdStyleConfInfo.adPushSwitch)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 16), paramAdStyleConfInfo.adPushSwitch); 
    if (paramAdStyleConfInfo.adPushShowAfterTime != 0)
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 109), paramAdStyleConfInfo.adPushShowAfterTime); 
    JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 220), paramAdStyleConfInfo.adPushIntervalTime);
    JsonUtils.putModel(jSONObject, StringCipher.decrypt(new byte[0], 185), paramAdStyleConfInfo.nativeAdInfo);
    if (paramAdStyleConfInfo.useNativeForOuterLiveAd)
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 66), paramAdStyleConfInfo.useNativeForOuterLiveAd); 
    if (paramAdStyleConfInfo.adPushDownloadJumpType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 91), paramAdStyleConfInfo.adPushDownloadJumpType); 
    if (paramAdStyleConfInfo.actionBarType != 0)
      JsonUtils.putValue(jSONObject, StringCipher.decrypt(new byte[0], 11), paramAdStyleConfInfo.actionBarType); 
    if (paramAdStyleConfInfo.endCardType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 152), paramAdStyleConfInfo.endCardType); 
    if (paramAdStyleConfInfo.confirmCardType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 219), paramAdStyleConfInfo.confirmCardType); 
    if (paramAdStyleConfInfo.innerAdType != 0)
      JsonUtils.putValue(jSONObject, StringDecoder.decrypt(new byte[0], 95), paramAdStyleConfInfo.innerAdType); 
    return jSONObject;
  }
}
