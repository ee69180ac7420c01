/*
 * Hashes a string with MessageDigest and renders bytes as lower-case hexadecimal; hash passes its
 * digest through toHex.
 */
package com.bytedance.sdk.component.image.hash;

import com.guard.text.codec.StringDecoder;

import java.security.MessageDigest;

import shield.text.codec.runtime.impl.TextDecoder;

public class HashUtils {
   private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   /**
    * Returns null for null or empty input, and also when the digest or charset lookup throws, so
    * callers must handle null.
    */
   public static String hash(String input) {
      String result = null;

      try {
         if (input == null || input.length() == 0) {
            return result;
         }

         MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, 190));
         digest.update(input.getBytes(StringDecoder.decode(new byte[]{}, 194)));
         result = toHex(digest.digest());
      } catch (Exception e) {
         return result;
      }

      return result;
   }

   public static String toHex(byte[] bytes) {
      if (bytes == null) {
         throw new NullPointerException(StringDecoder.decode(new byte[]{}, 202));
      } else {
         return toHex(bytes, 0, bytes.length);
      }
   }

   /**
    * Each byte becomes two characters, high nibble first: masking with 255 turns a byte of -1 into
    * 255, giving "ff", and 0xAF gives "af". Requires offset >= 0 and offset + length within the
    * array, else it throws IndexOutOfBoundsException.
    */
   public static String toHex(byte[] bytes, int offset, int length) {
      if (bytes == null) {
         throw new NullPointerException(TextDecoder.decode(new byte[]{}, 26));
      } else if (offset >= 0 && offset + length <= bytes.length) {
         char[] chars = new char[length * 2];
         int charIndex = 0;

         for(int i = 0; i < length; ++i) {
            int value = bytes[i + offset] & 255;
            char[] digits = HEX_DIGITS;
            int nextIndex = charIndex + 1;
            chars[charIndex] = digits[value >> 4];
            charIndex = nextIndex + 1;
            chars[nextIndex] = digits[value & 15];
         }

         return new String(chars, 0, chars.length);
      } else {
         throw new IndexOutOfBoundsException();
      }
   }
}
