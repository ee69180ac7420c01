/*
 * Converts between plain strings and Base64 text using a symmetric javax.crypto Cipher built from
 * a caller-supplied key string and IV string. encrypt ciphers the content bytes and Base64-encodes
 * the result, and decrypt reverses this. Both log the failure message and return null when any
 * step inside their try block throws.
 */
package com.bytedance.sdk.component.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.core.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import textcodec.internal.runtime.strings.decoder.TextDecoder;

public class CipherUtils {

    /**
     * Returns null for null or empty content before the key or IV is touched, so those may be null
     * in that case.
     */
    public static String decrypt(String content, String iv, String keyStr) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            byte[] encrypted = Base64.decode(content, Base64.DEFAULT);
            // Key and IV bytes come from String.getBytes() with the platform default charset, so
            // encrypting and decrypting sides must use matching strings and charset.
            SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), StringDecoder.decode(new byte[]{}, 99));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 52));
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            byte[] original = cipher.doFinal(encrypted);
            return new String(original);
        } catch (Throwable myException) {
            Logger2.error(myException.getMessage());
        }
        return null;
    }

    public static String encrypt(String content, String iv,String keyStr) {
        SecretKeySpec key = new SecretKeySpec(keyStr.getBytes(), TextDecoder.decode(new byte[]{}, 57));
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 211));
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            byte[] encrypted = cipher.doFinal(content.getBytes(TextDecoder.decode(new byte[]{}, 205)));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);

        } catch (Throwable myException) {
            Logger2.error(myException.getMessage());

        }
        return null;
    }

}
