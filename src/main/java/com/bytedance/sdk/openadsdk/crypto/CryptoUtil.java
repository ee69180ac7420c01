/*
 * Holds two helpers: a SecureRandom-based random string generator, which PublicKeyManager uses for
 * keys and ivs, and a symmetric encryption that turns UTF-8 key and iv strings into cipher
 * parameters and returns Base64 text, or null on failure.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.util.Base64;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.text.crypto.config.codec.core.TextDecoder;

public class CryptoUtil {
   public static String randomString() {
      return randomString(16);
   }

   /**
    * Each character is picked uniformly from index 0 to 61 of the decoded character string, so
    * that string must hold at least 62 characters; a length of 0 gives an empty string.
    */
   public static String randomString(int length) {
      String str = StringDecoder.decode(new byte[] {}, 143);
      Random random = new SecureRandom();
      StringBuffer sb = new StringBuffer();

      for(int i = 0; i < length; ++i) {
         int number = random.nextInt(62);
         sb.append(str.charAt(number));
      }

      return sb.toString();
   }

   /**
    * Key and iv lengths come straight from the strings' UTF-8 bytes, so 16-character ASCII random
    * strings give 16-byte values. Mode 1 is Cipher.ENCRYPT_MODE, and Base64 flag 2 is NO_WRAP,
    * which gives one line with no breaks. Any failure, including a null argument, is logged and
    * returns null.
    */
   public static String encryptAes(String key, String iv, String content) {
      try {
         IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(new byte[] {}, 152));
         Cipher cipher = Cipher.getInstance(TextDecoder.decode(new byte[] {}, 175));
         cipher.init(1, secretKeySpec, ivSpec);
         byte[] result = cipher.doFinal(content.getBytes());
         return Base64.encodeToString(result, 2);
      } catch (Exception e) {
         Logger2.logError(TextDecoder.decode(new byte[] {}, 218), TextDecoder.decode(new byte[] {}, 167), e);
         return null;
      }
   }
}
