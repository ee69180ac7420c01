/*
 * Maps the three string fields Ln, Zn and Zo of a_2.a to and from JSON. a() reads each with
 * optString, and b() writes only the non-empty ones, so an empty field, a null field and a missing
 * key all come back as the same empty string.
 */
package com.kwad.sdk.core.b.a;

import com.strings.runtime.decoder.StringDecoder;
import com.kwad.components.core.webview.jshandler.a_2;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;

import org.json.JSONObject;

import strings.runtime.cipher.codec.impl.StringCipher;

/**
 * Reads and writes {@link a_2.a} as JSON.
 */
public final class al
  implements d_2
{
  @Override
  public final void a(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    a_2.a localJsBridgeParams = (a_2.a)paramJsonModel;
    if (paramJSONObject == null)
      return;
    localJsBridgeParams.Ln = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 151));
    // optString returns the text "null" for an explicit JSON null, so that text is turned into an
    // empty string; a real string value "null" is cleared the same way.
    if (JSONObject.NULL.toString().equals(localJsBridgeParams.Ln))
      localJsBridgeParams.Ln = "";
    localJsBridgeParams.Zn = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 217));
    if (JSONObject.NULL.toString().equals(localJsBridgeParams.Zn))
      localJsBridgeParams.Zn = "";
    localJsBridgeParams.Zo = paramJSONObject.optString(StringCipher.decode(new byte[]{}, 24));
    if (JSONObject.NULL.toString().equals(localJsBridgeParams.Zo))
      localJsBridgeParams.Zo = "";
  }

  @Override
  public final JSONObject b(b_2 paramJsonModel, JSONObject paramJSONObject)
  {
    a_2.a localJsBridgeParams = (a_2.a)paramJsonModel;
    if (paramJSONObject == null)
      paramJSONObject = new JSONObject();
    // Null and empty strings are skipped, which matches a() reading a missing key as "".
    if ((localJsBridgeParams.Ln != null) && (!"".equals(localJsBridgeParams.Ln)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 51), localJsBridgeParams.Ln);
    if ((localJsBridgeParams.Zn != null) && (!"".equals(localJsBridgeParams.Zn)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringCipher.decode(new byte[]{}, 21), localJsBridgeParams.Zn);
    if ((localJsBridgeParams.Zo != null) && (!"".equals(localJsBridgeParams.Zo)))
      com.kwad.sdk.utils.z.putValue(paramJSONObject, StringDecoder.decrypt(new byte[]{}, 176), localJsBridgeParams.Zo);
    return paramJSONObject;
  }
}
