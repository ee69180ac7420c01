/*
 * Checks that a Base64 signature, decrypted with a built-in public key, equals an expected text
 * such as a file digest. The single instance is created by the holder class the first time
 * getInstance runs. Its constructor loads the key from an embedded Base64 X.509 encoding and
 * records in valid whether that worked. verifyFile digests a file with DigestUtil and hands both
 * strings to checkSignature.
 */
package com.qq.e.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.text.codec.util.TextDecoder;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.text.crypto.codec.runtime.StringDecoder;

public class SignatureVerifier {
    public static final byte[] EMPTY_BYTES = {};
    public PublicKey publicKey;
    /**
     * valid is false when loadPublicKey throws, and checkSignature then rejects every input.
     */
    public final boolean valid;

    /**
     * The JVM initializes this nested class only on first access from getInstance, so the key is
     * loaded once, under class-initialization locking.
     */
    public static final class InstanceHolder {
        public static final SignatureVerifier instance = new SignatureVerifier();
    }

    public SignatureVerifier() {
        boolean z;
        try {
            this.publicKey = loadPublicKey(StringDecoder.decode(new byte[]{}, 241));
            z = true;
        } catch (Throwable unused) {
            z = false;
        }
        this.valid = z;
    }

    public static SignatureVerifier getInstance() {
        return InstanceHolder.instance;
    }

    // Decrypts a Base64 string with the public key; null on any failure.
    public final String decrypt(String str) {
        if (this.publicKey != null) {
            byte[] decode = Base64.decode(str, 0);
            try {
                Cipher instance = Cipher.getInstance(new String(EMPTY_BYTES, TextDecoder.decode(new byte[]{}, 44)));
                // Mode 2 is Cipher.DECRYPT_MODE. With a public key this recovers what was
                // encrypted with the matching private key, and the result is trimmed before
                // comparison.
                instance.init(2, this.publicKey);
                return new String(instance.doFinal(decode), StringDecoder.decode(new byte[]{}, 175)).trim();
            } catch (Throwable unused) {
            }
        }
        return null;
    }

    /**
     * The text is Base64-decoded into an X.509 key spec. A missing algorithm, a bad key spec and a
     * NullPointerException are each rewrapped as a plain Exception with its own message.
     */
    public final PublicKey loadPublicKey(String str) throws Exception {
        try {
            return KeyFactory.getInstance(TextDecoder.decode(new byte[]{}, 56)).generatePublic(new X509EncodedKeySpec(Base64.decode(str, 0)));
        } catch (NoSuchAlgorithmException unused) {
            throw new Exception(TextDecoder.decode(new byte[]{}, 231));
        } catch (InvalidKeySpecException unused2) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 167));
        } catch (NullPointerException unused3) {
            throw new Exception(TextDecoder.decode(new byte[]{}, 185));
        }
    }

    // Without a usable public key no value is accepted.
    public boolean checkSignature(String str, String str2) {
        if (TextUtils.isEmpty(str2)) {
            return false;
        }
        if (!this.valid) {
            return false;
        }
        String decrypt = decrypt(str);
        // A failed decryption yields null, which never equals the non-empty expected value, so it
        // counts as a mismatch.
        boolean equals = str2.equals(decrypt);
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decode(new byte[]{}, 70));
        sb.append(equals);
        sb.append(StringDecoder.decode(new byte[]{}, 105));
        sb.append(str2);
        sb.append(StringDecoder.decode(new byte[]{}, 69));
        sb.append(decrypt);
        return equals;
    }

    public boolean verifyFile(String str, File file) {
        // A missing file is rejected without hashing. A read error makes digest return an empty
        // string, which checkSignature also rejects.
        if (file == null || !file.exists()) {
            return false;
        }
        return checkSignature(str, DigestUtil.digest(file));
    }
}
