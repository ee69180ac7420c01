/*
 * Maps AdInfo.AdRewardInfo to and from JSON. a() reads two timing ints with fallbacks, a
 * landing-page int, two switches and two nested strategy objects. b() writes them into a supplied
 * or new JSONObject. Fields that read back as 0 or false when absent are written only when set,
 * while the two ints with fallbacks are always written.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link AdInfo.AdRewardInfo} as JSON.
 */
public final class ao
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdRewardInfo localAdRewardInfo = (AdInfo.AdRewardInfo)paramJsonModel;
    if (paramJSONObject == null)
      return;
    // Each fallback is parsed from decoded text with Integer(String), so it must be a decimal
    // integer or a NumberFormatException ends a() with the model partly filled.
    localAdRewardInfo.skipShowTime = paramJSONObject.optInt(StringCipher.decode(new byte[]{}, 68), new Integer(StringCipher.decode(new byte[]{}, 85)).intValue());
    localAdRewardInfo.rewardTime = paramJSONObject.optInt(StringCipher.decode(new byte[]{}, 48), new Integer(StringCipher.decode(new byte[]{}, 166)).intValue());
    // optInt and optBoolean give 0 and false for a missing or unconvertible value, matching what
    // b() omits.
    localAdRewardInfo.showLandingPage = paramJSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 254));
    localAdRewardInfo.rewardVideoEndCardSwitch = paramJSONObject.optBoolean(StringCipher.decode(new byte[]{}, 234));
    localAdRewardInfo.recommendAggregateSwitch = paramJSONObject.optBoolean(StringDecoder.decrypt(new byte[]{}, 53));
    // Both nested objects are recreated on every call, so after a() they are non-null even when
    // their keys are absent.
    localAdRewardInfo.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
    localAdRewardInfo.callBackStrategyInfo.parseJson(paramJSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 51)));
    localAdRewardInfo.rewardFraudVerifyInfo = new AdInfo.RewardFraudVerifyInfo();
    localAdRewardInfo.rewardFraudVerifyInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 39)));
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdRewardInfo localAdRewardInfo = (AdInfo.AdRewardInfo)paramJsonModel;
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    // Written unconditionally because an absent key would read back as the fallback rather than
    // the stored value.
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 85), localAdRewardInfo.skipShowTime);
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 126), localAdRewardInfo.rewardTime);
    if (localAdRewardInfo.showLandingPage != 0)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 7), localAdRewardInfo.showLandingPage);
    if (localAdRewardInfo.rewardVideoEndCardSwitch)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 50), localAdRewardInfo.rewardVideoEndCardSwitch);
    if (localAdRewardInfo.recommendAggregateSwitch)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 60), localAdRewardInfo.recommendAggregateSwitch);
    com.kwad.sdk.utils.z.a(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 242), localAdRewardInfo.callBackStrategyInfo);
    com.kwad.sdk.utils.z.a(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 199), localAdRewardInfo.rewardFraudVerifyInfo);
    return paramJSONObject;
  }
}
