/*
 * Builds a JSON record from two client values, a numeric code and a message, and encrypts it with
 * a GCM cipher under a fresh 16-byte random key. That key is itself encrypted with an RSA public
 * key parsed from a Base64 X.509 string. reportEncrypted drives the flow: randomBytes makes the
 * key, rsaEncrypt wraps it through parsePublicKey and doFinalInBlocks, and aesGcmEncrypt seals the
 * payload. Both Base64 results go into the params, and no state is shared between calls.
 */
package com.bytedance.sdk.openadsdk.core.fb.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.sdk.openadsdk.core.secure.ClientInfo;
import com.bytedance.sdk.openadsdk.core.secure.RequestParams;
import com.decoder.strings.impl.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import strings.runtime.decoder.impl.text.TextDecoder;

public class AdEncryptor {
    /**
     * Encrypts the client values, the code and the message with a random AES key,
     * encrypts that key with RSA and stores both results in the given params.
     */
    public static void reportEncrypted(RequestParams params, int i, String message) throws Exception {
        // A null params returns before any value is read or key generated, so nothing is written.
        if (params == null) {
            return;
        }
        // Only indexes 0 and 1 are read, so the returned array must hold at least two entries.
        String[] values = ClientInfo.getValues(false);
        JSONObject json = new JSONObject();
        String firstValueKey = TextDecoder.decode(new byte[]{}, 15);
        json.put(firstValueKey, values[0]);
        String secondValueKey = StringDecoder.decode(new byte[]{}, 58);
        json.put(secondValueKey, values[1]);
        String codeKey = StringDecoder.decode(new byte[]{}, 23);
        json.put(codeKey, String.valueOf(i));
        String messageKey = TextDecoder.decode(new byte[]{}, 224);
        json.put(messageKey, message);
        String payload = json.toString();
        // These same 16 bytes are the symmetric key and, inside aesGcmEncrypt, the source of its
        // nonce.
        byte[] randomBytes = randomBytes(16);
        String publicKey = StringDecoder.decode(new byte[]{}, 123);
        String rsaEncrypt = rsaEncrypt(randomBytes, publicKey);
        // getBytes() uses the platform default charset to turn the JSON text into bytes.
        String aesGcmEncrypt = aesGcmEncrypt(payload.getBytes(), randomBytes);
        String encryptedKeyName = StringDecoder.decode(new byte[]{}, 228);
        params.put(encryptedKeyName, rsaEncrypt);
        String encryptedDataName = TextDecoder.decode(new byte[]{}, 180);
        params.put(encryptedDataName, aesGcmEncrypt);
    }

    public static String aesGcmEncrypt(byte[] data, byte[] key) throws Exception {
        String transformation = StringDecoder.decode(new byte[]{}, 177);
        Cipher cipher = Cipher.getInstance(transformation);
        String keyAlgorithm = TextDecoder.decode(new byte[]{}, 141);
        // The IV is the first 12 bytes of the key
        cipher.init(1, new SecretKeySpec(key, keyAlgorithm), new GCMParameterSpec(128, Arrays.copyOf(key, 12)));
        // Flag 2 is NO_WRAP, so the Base64 text has no line breaks.
        return Base64.encodeToString(cipher.doFinal(data), 2);
    }

    public static String rsaEncrypt(byte[] data, String publicKey) throws Exception {
        // Null data or an empty key string returns null instead of throwing, and reportEncrypted
        // would then store that null.
        if (data != null && !TextUtils.isEmpty(publicKey)) {
            RSAPublicKey parsePublicKey = parsePublicKey(publicKey);
            String transformation = TextDecoder.decode(new byte[]{}, 156);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(1, parsePublicKey);
            // The chunk size is the modulus length in bytes minus 66. For a 2048-bit key that is
            // 256 − 66 = 190, so a 16-byte key is encrypted in one chunk and yields 256 bytes.
            return Base64.encodeToString(doFinalInBlocks(data, cipher, (parsePublicKey.getModulus().bitLength() / 8) - 66), 2);
        }
        return null;
    }

    private static RSAPublicKey parsePublicKey(String publicKey) throws Exception {
        // Flag 0 is DEFAULT decoding.
        byte[] decode = Base64.decode(publicKey, 0);
        String keyAlgorithm = TextDecoder.decode(new byte[]{}, 162);
        // The cast throws ClassCastException if the decoded key is not an RSA key.
        return (RSAPublicKey) KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(decode));
    }

    private static byte[] doFinalInBlocks(byte[] data, Cipher cipher, int i) throws Exception {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            int length = data.length;
            int offset = 0;
            int blocks = 0;
            while (true) {
                // For example, 400 bytes with chunk 190 give offsets 0, 190 and 380 and chunks of
                // 190, 190 and 20 bytes, each encrypted separately and concatenated. Empty data
                // yields an empty array.
                int remaining = length - offset;
                if (remaining <= 0) {
                    break;
                }
                byte[] doFinal = cipher.doFinal(data, offset, Math.min(remaining, i));
                byteArrayOutputStream.write(doFinal, 0, doFinal.length);
                blocks++;
                // The offset is recomputed from the block count rather than from the bytes
                // written.
                offset = blocks * i;
            }
            return byteArrayOutputStream.toByteArray();
        }
    }

    public static byte[] randomBytes(int i) {
        byte[] bytes = new byte[i];
        // A new SecureRandom is created on each call.
        new SecureRandom().nextBytes(bytes);
        return bytes;
    }
}
