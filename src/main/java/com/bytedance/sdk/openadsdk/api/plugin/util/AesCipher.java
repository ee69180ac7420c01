/*
 * Decrypts and encrypts strings with a symmetric cipher, using the default-charset bytes of the
 * caller's key and IV strings, and carries ciphertext as Base64 text. Both methods return null
 * instead of throwing when the cipher work fails, so callers must check for null.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import android.text.TextUtils;
import android.util.Base64;

import com.text.codec.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Reverses encrypt: Base64-decodes the data, then deciphers it with the same key and IV bytes;
     * null or empty data gives null at once.
     */
    public static String decrypt(String data, String iv, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(data, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                    StringDecoder.decode(new byte[] {}, 53));
            Cipher instance =
                    Cipher.getInstance(
                            app.text.crypto.StringDecoder.decode(
                                    new byte[] {},
                                    216));
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            return new String(instance.doFinal(decoded));
        } catch (Exception e) {
            return null;
        }
    }

    public static String encrypt(String data, String iv, String key) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(),
                app.text.crypto.StringDecoder.decode(new byte[] {}, 106));
        try {
            Cipher instance =
                    Cipher.getInstance(StringDecoder.decode(new byte[] {}, 234));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // Flag 0 is Base64.DEFAULT, which may insert line breaks; decrypt also decodes with
            // flag 0, so the two stay compatible.
            return Base64.encodeToString(
                    instance.doFinal(data.getBytes(app.text.crypto.StringDecoder.decode(new byte[] {}, 43))),
                    0);
        } catch (Throwable e) {
            return null;
        }
    }
}
