package app.util2;

import app.crypto.codec.AesCipher;

/** AES with one key: the key is the IV too, as the other callers of {@link AesCipher} use it. */
public class AesUtil {

    public static String decryptBase64(String text, String key) {
        return AesCipher.INSTANCE.decryptBase64(text, key, key);
    }
}
