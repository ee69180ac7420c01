/*
 * Static helpers that turn bytes into strings through three javax.crypto paths: a keyed MAC over
 * UTF-8 text, public-key encryption with a Base64 X.509 key, and a symmetric cipher that either
 * encrypts or decrypts under one shared IV. Each method builds its key spec, gets a Mac or Cipher
 * by an algorithm name resolved at runtime, runs doFinal once, and passes raw output to
 * FileHashUtils.encode. Caught failures come back as null or an empty string instead of an
 * exception, and the class keeps no state besides the IV.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import android.util.Base64;

import com.obfuscation.support.decoder.StringDecoder;

import com.bytedance.sdk.component.utils.FileHashUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import protection.strings.runtime.text.codec.TextDecoder;

public class CryptoUtils {

    // Fixed IV shared by encryption and decryption
    private final static byte[] ivBytes = TextDecoder.decode(new byte[]{}, 182).getBytes();

    /**
     * Key and message are both read as UTF-8; only a missing algorithm or a rejected key is caught
     * and turned into null, so a null argument still throws.
     */
    public static String hmac(String clearText, String secretKey) {
        try {
            final byte[] keyBytes = secretKey.getBytes(StandardCharsets.UTF_8);
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, StringDecoder.decrypt(new byte[]{}, 236));
            final Mac mac = Mac.getInstance(TextDecoder.decode(new byte[]{}, 250));
            mac.init(keySpec);
            final byte[] macData = mac.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            return FileHashUtils.encode(macData);
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String rsaEncrypt(byte[] cleartText, String publicKey) {
        try {
            // The key must be Base64 text of an X.509 public key; bad Base64, a malformed spec or
            // a key that is not RSA fails the cast or the decode and lands in the catch below.
            final byte[] keyData = Base64.decode(publicKey, Base64.DEFAULT);
            final KeyFactory factory = KeyFactory.getInstance(StringDecoder.decrypt(new byte[]{}, 241));
            final RSAPublicKey publicKeys = (RSAPublicKey) factory.generatePublic(new X509EncodedKeySpec(keyData));

            final Cipher cipher = Cipher.getInstance(StringDecoder.decrypt(new byte[]{}, 165));
            cipher.init(Cipher.ENCRYPT_MODE, publicKeys);

            byte[] encryptData = cipher.doFinal(cleartText);
            return FileHashUtils.encode(encryptData);
        } catch (Exception e) {
        }
        // Every failure from decoding through doFinal ends here with null.
        return null;
    }

    /**
     * isEnc picks both direction and output form: encryption returns the encoded ciphertext,
     * decryption returns the plaintext built with the platform default charset; the key is
     * secretKey's default-charset bytes, so its byte length must suit the cipher.
     */
    public static String aesCrypt(boolean isEnc, byte[] cleartext, String secretKey) {
        final byte[] keyBytes = secretKey.getBytes();
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(keyBytes, TextDecoder.decode(new byte[]{}, 68));
            final Cipher cipher = Cipher.getInstance(TextDecoder.decode(new byte[]{}, 151));
            // Both directions use ivBytes, which is what lets a decrypt call undo an earlier
            // encrypt made with the same key.
            final IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
            if (isEnc) {
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            }
            byte[] encryptedData = cipher.doFinal(cleartext);
            if (isEnc) {
                return FileHashUtils.encode(encryptedData);
            } else {
                return new String(encryptedData);
            }
        } catch (Exception ignored) {
        }
        // Any failure, such as a rejected key length, returns an empty string rather than null.
        return "";
    }
}
