/*
 * Maps the four display settings of AdInfo.AdShowVideoH5Info to and from JSON. a() reads a
 * page-type int and three booleans. b() writes each one only when it differs from the 0 or false
 * that a() gets for a missing key, so a round trip keeps every value while leaving the defaults
 * out.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdInfo;

import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link AdInfo.AdShowVideoH5Info} as JSON.
 */
public final class ap
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdShowVideoH5Info localAdShowVideoH5Info = (AdInfo.AdShowVideoH5Info)paramJsonModel;
    if (paramJSONObject == null)
      return;
    // optInt returns 0 and optBoolean returns false when the key is absent or its value cannot be
    // converted; a numeric string such as "2" is coerced to 2.
    localAdShowVideoH5Info.showPageType = paramJSONObject.optInt(StringCipher.decode(new byte[]{}, 135));
    localAdShowVideoH5Info.videoAutoLoopAtH5 = paramJSONObject.optBoolean(StringCipher.decode(new byte[]{}, 25));
    localAdShowVideoH5Info.videoMutedAtH5 = paramJSONObject.optBoolean(StringCipher.decode(new byte[]{}, 157));
    localAdShowVideoH5Info.videoClickAtH5 = paramJSONObject.optBoolean(StringDecoder.decrypt(new byte[]{}, 66));
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdInfo.AdShowVideoH5Info localAdShowVideoH5Info = (AdInfo.AdShowVideoH5Info)paramJsonModel;
    // A new object is created when none is passed, so callers should use the returned value.
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    if (localAdShowVideoH5Info.showPageType != 0)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 179), localAdShowVideoH5Info.showPageType);
    if (localAdShowVideoH5Info.videoAutoLoopAtH5)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 112), localAdShowVideoH5Info.videoAutoLoopAtH5);
    if (localAdShowVideoH5Info.videoMutedAtH5)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 34), localAdShowVideoH5Info.videoMutedAtH5);
    if (localAdShowVideoH5Info.videoClickAtH5)
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 221), localAdShowVideoH5Info.videoClickAtH5);
    return paramJSONObject;
  }
}
