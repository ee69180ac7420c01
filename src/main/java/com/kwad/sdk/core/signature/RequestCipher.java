/*
 * Encrypts request bodies, decrypts response bodies and adds request headers and a signature.
 * Bodies are gzip-compressed, encrypted with key 0 from CipherKeys and Base64-encoded, and
 * responses go through the reverse chain. Headers get an app identifier and a fixed value, and
 * signing is handed to SignatureHelper. Both body transforms catch exceptions and return their
 * input, so a failure passes plain text on rather than throwing.
 */
package com.kwad.sdk.core.signature;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.AppInfoUtils;
import com.kwad.sdk.utils.CipherKeys;
import com.strings.runtime.codec.StringCodec;

import java.util.Map;

import app.text.crypto.StringDecoder;

public final class RequestCipher implements RequestEncryptor {
   /**
    * Filled on the first lookup that finds a context; when the context is missing nothing is
    * cached, so the next call tries again.
    */
   private static String cachedAppKey;

   // Package name plus an app-specific suffix, computed once and cached
   private static String getAppKey() {
      if(!TextUtils.isEmpty(cachedAppKey)) {
         return cachedAppKey;
      } else {
         Context context = ServiceProvider.get(ContextService.class).getContext();
         if(context == null) {
            return "";
         } else {
            String appKey = context.getPackageName() + AppInfoUtils.getAppSuffix(context);
            cachedAppKey = appKey;
            return appKey;
         }
      }
   }

   @Override
   public final void addSignature(String url, Map<String, String> headers, String payload) {
      SignatureHelper.addSignature(url, headers, payload);
   }

   // Compresses the body, encrypts it with the shared key and encodes the result;
   // on any failure the input is returned unchanged
   @Override
   public final String encrypt(String plainText) {
      try {
         String key = CipherKeys.getKey(0);
         byte[] compressed = CryptoUtils.gzipCompress(plainText.getBytes());
         // The order compress, encrypt, encode must mirror getResponseData's decode, decrypt,
         // decompress, or the two sides cannot read each other's data.
         String encrypted = new String(Base64Codec.getEncoder().encode(CryptoUtils.encrypt(key.getBytes(StringCodec.decode(new byte[]{}, 218)), compressed)), StringDecoder.decode(new byte[]{}, 153));
         return encrypted;
      } catch (Exception e) {
         return plainText;
      }
   }

   @Override
   public final void addHeaders(@NonNull Map<String, String> headers) {
      // put replaces any existing header of the same name; the app key header is an empty string
      // when no context is available.
      headers.put(StringDecoder.decode(new byte[]{}, 100), getAppKey());
      headers.put(StringDecoder.decode(new byte[]{}, 90), StringCodec.decode(new byte[]{}, 215));
   }

   // Reverses encrypt(): decode, decrypt, decompress; on any failure the input is returned unchanged
   @Override
   public final String getResponseData(String response) {
      try {
         // If decryption fails, its empty array makes gzipDecompress throw, so the catch returns
         // the raw response.
         byte[] data = CryptoUtils.gzipDecompress(CryptoUtils.decrypt(CipherKeys.getKey(0), Base64Codec.getDecoder().decode(response.getBytes())));
         return new String(data, StringCodec.decode(new byte[]{}, 111));
      } catch (Exception e) {
         return response;
      }
   }
}
