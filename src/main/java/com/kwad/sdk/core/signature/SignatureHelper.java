/*
 * Signs a request by building one string from the URL path, its query parameters in sorted order
 * and the payload, passing that string to an external signing routine together with the app
 * context, and storing the result in a header. A missing context, an empty string to sign or a
 * signing error gives an empty signature instead of an exception.
 */
package com.kwad.sdk.core.signature;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.strings.runtime.codec.StringCodec;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;

import java.util.Arrays;
import java.util.Map;

import app.text.crypto.StringDecoder;

public final class SignatureHelper {
   // Path, sorted query and payload joined into the string that gets signed
   private static String buildSignString(String url, String payload) {
      Uri uri = Uri.parse(url);
      return uri.getPath() + StringCodec.decode(new byte[]{}, 42) + sortQueryParams(uri.getQuery()) + StringDecoder.decode(new byte[]{}, 244) + payload;
   }

   public static void addSignature(String url, Map<String, String> headers, String payload) {
      String signature = signPayload(buildSignString(url, payload));
      // The header is set even when the signature is empty.
      headers.put(StringCodec.decode(new byte[]{}, 22), signature);
   }

   // Sorts the query parameters so the signature does not depend on their order
   private static String sortQueryParams(String query) {
      if(TextUtils.isEmpty(query)) {
         // A null or empty query becomes an empty string.
         return emptyIfNull(query);
      } else {
         String[] params = query.split(StringCodec.decode(new byte[]{}, 9));
         // Arrays.sort orders the pieces with String.compareTo, which compares UTF-16 code units,
         // so the order is case-sensitive and does not depend on the locale.
         Arrays.sort(params);
         return TextUtils.join(StringDecoder.decode(new byte[]{}, 23), params);
      }
   }

   private static String signPayload(String payload) {
      Context context = ServiceProvider.get(ContextService.class).getContext();
      String signature;
      // Without a context or with an empty string to sign, no signing is attempted.
      if(context != null && !TextUtils.isEmpty(payload)) {
         try {
            payload = KWEGIDDFP.doSign(context, payload);
         } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
            return "";
         }

         signature = payload;
         if(payload == null) {
            signature = "";
         }
      } else {
         signature = "";
      }

      return signature;
   }

   private static String emptyIfNull(String value) {
      String result = value;
      if(value == null) {
         result = "";
      }

      return result;
   }
}
