/*
 * Converts AdProductInfo to and from JSON: a() fills six string fields, a coupon list and a nested
 * seckill object, and b() writes them back. Every string follows one pattern: it is read with
 * optString, an explicit JSON null is normalised to "", and it is written only when non-null and
 * non-empty. The coupon list and the seckill object are written without a check.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link AdProductInfo} as JSON.
 */
public final class an
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdProductInfo localAdProductInfo = (AdProductInfo)paramJsonModel;
    // A null source returns before any field changes, so the model keeps whatever it held,
    // including an earlier couponList.
    if (paramJSONObject == null)
      return;
    localAdProductInfo.icon = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 70));
    // optString gives "null" for a JSON null value, so that text is mapped to "" to match a
    // missing key.
    if (JSONObject.NULL.toString().equals(localAdProductInfo.icon))
      localAdProductInfo.icon = "";
    localAdProductInfo.name = paramJSONObject.optString(StringDecoder.decrypt(new byte[]{}, 74));
    if (JSONObject.NULL.toString().equals(localAdProductInfo.name))
      localAdProductInfo.name = "";
    localAdProductInfo.price = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 160));
    if (JSONObject.NULL.toString().equals(localAdProductInfo.price))
      localAdProductInfo.price = "";
    localAdProductInfo.originPrice = paramJSONObject.optString(StringDecoder.decrypt(new byte[]{}, 55));
    if (JSONObject.NULL.toString().equals(localAdProductInfo.originPrice))
      localAdProductInfo.originPrice = "";
    // couponList is reset before the array is read, so a missing or non-array value yields an
    // empty list, never null, and coupons from an earlier call are dropped.
    localAdProductInfo.couponList = new ArrayList();
    JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decrypt(new byte[]{}, 130));
    if (localJSONArray != null)
    {
      int j = localJSONArray.length();
      // Each index gets a new CouponInfo parsed from optJSONObject(i), which is null for an
      // element that is not an object; a two-element array therefore adds two entries, in array
      // order.
      for (int i = 0; i < j; i++)
      {
        com.kwad.sdk.core.response.a.a localResponseModel = new CouponInfo();
        localResponseModel.parseJson(localJSONArray.optJSONObject(i));
        ((List)localAdProductInfo.couponList).add(localResponseModel);
      }
    }
    localAdProductInfo.volume = paramJSONObject.optString(StringDecoder.decrypt(new byte[]{}, 89));
    if (JSONObject.NULL.toString().equals(localAdProductInfo.volume))
      localAdProductInfo.volume = "";
    localAdProductInfo.rating = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 244));
    if (JSONObject.NULL.toString().equals(localAdProductInfo.rating))
      localAdProductInfo.rating = "";
    // seckillInfo is always a fresh SpikeInfo, even when the key is missing, so it is non-null
    // after any call with a non-null source.
    localAdProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
    localAdProductInfo.seckillInfo.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 192)));
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdProductInfo localAdProductInfo = (AdProductInfo)paramJsonModel;
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    // Skipping null and empty strings still round-trips correctly, since a() reads an absent key
    // back as "".
    if ((localAdProductInfo.icon != null) && (!"".equals(localAdProductInfo.icon)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 8), localAdProductInfo.icon);
    if ((localAdProductInfo.name != null) && (!"".equals(localAdProductInfo.name)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 67), localAdProductInfo.name);
    if ((localAdProductInfo.price != null) && (!"".equals(localAdProductInfo.price)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 190), localAdProductInfo.price);
    if ((localAdProductInfo.originPrice != null) && (!"".equals(localAdProductInfo.originPrice)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 69), localAdProductInfo.originPrice);
    // Written without a check, so an empty list is still passed to putValue.
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 23), localAdProductInfo.couponList);
    if ((localAdProductInfo.volume != null) && (!"".equals(localAdProductInfo.volume)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 98), localAdProductInfo.volume);
    if ((localAdProductInfo.rating != null) && (!"".equals(localAdProductInfo.rating)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 114), localAdProductInfo.rating);
    com.kwad.sdk.utils.z.a(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 105), localAdProductInfo.seckillInfo);
    return paramJSONObject;
  }
}
