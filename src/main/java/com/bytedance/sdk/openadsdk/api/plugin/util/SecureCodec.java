/*
 * Wraps AesCipher in a self-describing string format: a version character, a 32-character hex key,
 * a 16-character hex IV, then Base64 ciphertext. encrypt stores the key as generated but enciphers
 * with its halves swapped, and decrypt swaps the stored key back before deciphering. encryptJson
 * packs the result into a JSONObject with a version marker, or falls back to the plaintext with
 * version 0.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import android.os.Build;
import android.text.TextUtils;

import com.text.codec.StringDecoder;

import java.security.SecureRandom;
import java.util.Random;

import org.json.JSONObject;

public class SecureCodec {
    /**
     * Prefers the strong SecureRandom on API 26 and above, and any failure falls back to the
     * default constructor.
     */
    private static SecureRandom getSecureRandom() {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable e) {
            }
        }
        return new SecureRandom();
    }

    // Layout: 1 version char, 32-char key (halves swapped), 16-char IV, Base64 ciphertext
    public static String decrypt(String data) {
        String plainData = data;
        if (!TextUtils.isEmpty(plainData)) {
            // Strings shorter than 49 characters (1 + 32 + 16) are treated as not encrypted and
            // returned unchanged.
            if (plainData.length() < 49) {
                return plainData;
            }
            String key = swapKeys(
                    plainData.substring(1, 33), 32);
            String iv = plainData.substring(33, 49);
            if (iv != null && key != null) {
                // AesCipher returns null if deciphering fails, so a malformed long string decrypts
                // to null rather than to its input.
                plainData = AesCipher.decrypt(plainData
                        .substring(49), iv, key);
            }
        }
        return plainData;
    }

    public static String encrypt(String data) {
        String plainData = data;
        if (TextUtils.isEmpty(plainData)) {
            return plainData;
        }
        String aesKey = generateKey();
        String swapEncKeys = swapKeys(aesKey, 32);
        String aesIv = generateIv();
        // "3" is the version character that decrypt skips. With a 32-character key and a
        // 16-character IV, the ciphertext starts at index 49.
        return "3" + aesKey + aesIv + (swapEncKeys != null && aesIv != null ? AesCipher
                .encrypt(plainData, aesIv, swapEncKeys) : null);
    }

    public static String generateIv() {
        // 8 random bytes become 16 hex characters; the length check also catches a null from
        // randomHex.
        String aesIv = randomHex(8);
        if (aesIv == null || aesIv.length() != 16) {
            return null;
        }
        return aesIv;
    }

    public static JSONObject encryptJson(JSONObject json) {
        JSONObject result = new JSONObject();
        if (json == null) {
            return result;
        }
        try {
            // On success the ciphertext is stored with version 3; an empty result stores the raw
            // JSON text with version 0.
            String jsonEnc = encrypt(json.toString());
            if (!TextUtils.isEmpty(jsonEnc)) {
                result.put(StringDecoder.decode(new byte[] {}, 124), jsonEnc);
                result.put(StringDecoder.decode(new byte[] {}, 30), 3);
            } else {
                result.put(StringDecoder.decode(new byte[] {}, 125),
                        json.toString());
                result.put(app.text.crypto.StringDecoder.decode(new byte[] {}, 111), 0);
            }
        } catch (Throwable e) {
            // Any exception falls back to the plaintext form; if that also fails, result is
            // returned with whatever fields were already put.
            try {
                result.put(StringDecoder.decode(new byte[] {}, 155),
                        json.toString());
                result.put(app.text.crypto.StringDecoder.decode(new byte[] {}, 19), 0);
            } catch (Throwable ignored) {
            }
        }
        return result;
    }

    public static String generateKey() {
        // 16 random bytes become 32 hex characters.
        String aesKey = randomHex(16);
        if (aesKey == null || aesKey.length() != 32) {
            return null;
        }
        return aesKey;
    }

    // Swaps the two halves of a string of length n
    public static String swapKeys(String plainData, int n) {
        // For example, "abcd" with n 4 gives "cdab". A null string or a length other than n gives
        // null.
        if (plainData == null || plainData.length() != n) return null;
        int half = n / 2;
        return plainData.substring(half, n) + plainData.substring(0, half);
    }

    /**
     * Produces len random bytes as 2 * len lowercase hex characters, or null if an exception
     * occurs.
     */
    public static String randomHex(int len) {
        Random random = getSecureRandom();
        try {
            byte[] bytes = new byte[len];
            random.nextBytes(bytes);
            return HexDigest.toHex(bytes);
        } catch (Exception e) {
        }
        return null;
    }
}
