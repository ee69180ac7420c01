/*
 * Converts between JSON and an AdMatrixInfo model passed in as the generic b_2 type: a() fills the
 * nested styles and adDataV2 objects and the tag list, and b() writes them back. Both methods cast
 * the model to AdMatrixInfo, so any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link AdMatrixInfo} as JSON.
 */
public final class ak
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdMatrixInfo localAdMatrixInfo = (AdMatrixInfo)paramJsonModel;
    if (paramJSONObject == null)
      return;
    // Nested objects are replaced with fresh instances before parsing, even when the key is absent
    // and optJSONObject yields null, so earlier contents are discarded.
    localAdMatrixInfo.styles = new AdMatrixInfo.Styles();
    localAdMatrixInfo.styles.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 20)));
    localAdMatrixInfo.adDataV2 = new AdMatrixInfo.AdDataV2();
    localAdMatrixInfo.adDataV2.parseJson(paramJSONObject.optJSONObject(StringDecoder.decrypt(new byte[]{}, 164)));
    // The list is reset first, so a missing or non-array value leaves tag empty rather than null;
    // each element becomes a new MatrixTag in array order, e.g. three elements give three tags.
    localAdMatrixInfo.tag = new ArrayList();
    JSONArray localJSONArray = paramJSONObject.optJSONArray(StringDecoder.decrypt(new byte[]{}, 43));
    if (localJSONArray != null)
    {
      int j = localJSONArray.length();
      for (int i = 0; i < j; i++)
      {
        com.kwad.sdk.core.response.a.a localResponseModel = new AdMatrixInfo.MatrixTag();
        localResponseModel.parseJson(localJSONArray.optJSONObject(i));
        ((List)localAdMatrixInfo.tag).add(localResponseModel);
      }
    }
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    AdMatrixInfo localAdMatrixInfo = (AdMatrixInfo)paramJsonModel;
    // Callers must use the returned object, since a new one is created when none is passed.
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    com.kwad.sdk.utils.z.a(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 213), localAdMatrixInfo.styles);
    com.kwad.sdk.utils.z.a(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 144), localAdMatrixInfo.adDataV2);
    com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 77), localAdMatrixInfo.tag);
    return paramJSONObject;
  }
}
