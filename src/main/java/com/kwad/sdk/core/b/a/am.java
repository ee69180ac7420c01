/*
 * Reads and writes the preload fields of AdInfo.AdPreloadInfo. a() fills the id, type, tips and
 * validity period, using fallbacks for the last two. b() writes them into a supplied or new
 * JSONObject, omitting the id when it is empty and the type when it is 0.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link AdInfo.AdPreloadInfo} as JSON.
 */
public final class am
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdPreloadInfo localAdPreloadInfo = (AdInfo.AdPreloadInfo)paramJsonModel;
    if (paramJSONObject == null)
      return;
    localAdPreloadInfo.preloadId = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 195));
    if (JSONObject.NULL.toString().equals(localAdPreloadInfo.preloadId))
      localAdPreloadInfo.preloadId = "";
    // optInt yields 0 when the key is missing or not numeric, which is why b() can leave out a
    // type of 0.
    localAdPreloadInfo.preloadType = paramJSONObject.optInt(StringCipher.decode(new byte[]{}, 134));
    localAdPreloadInfo.preloadTips = paramJSONObject.optString(StringDecoder.decrypt(new byte[]{}, 9), new String(StringDecoder.decrypt(new byte[]{}, 103)));
    // The fallback is parsed from decoded text with Integer(String), so it must be a decimal
    // integer or a NumberFormatException escapes from a().
    localAdPreloadInfo.validityPeriod = paramJSONObject.optInt(StringDecoder.decrypt(new byte[]{}, 243), new Integer(StringCipher.decode(new byte[]{}, 56)).intValue());
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdPreloadInfo localAdPreloadInfo = (AdInfo.AdPreloadInfo)paramJsonModel;
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    if ((localAdPreloadInfo.preloadId != null) && (!"".equals(localAdPreloadInfo.preloadId)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 62), localAdPreloadInfo.preloadId);
    if (localAdPreloadInfo.preloadType != 0)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 114), localAdPreloadInfo.preloadType);
    // Tips and validity period are written even when empty or zero, because a() reads them with
    // fallbacks rather than optString's "" or optInt's 0, so an absent key would read back as the
    // fallback.
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 20), localAdPreloadInfo.preloadTips);
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 246), localAdPreloadInfo.validityPeriod);
    return paramJSONObject;
  }
}
