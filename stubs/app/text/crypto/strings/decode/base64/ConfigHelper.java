// Stand-in for the first step of app.text.crypto.strings.decode.StringDecoder: it decodes nothing and hands
// the bytes on unchanged to the cipher stand-in (com.textcipher.core.codec.StringCipher).
package app.text.crypto.strings.decode.base64;

public final class ConfigHelper {
    public static byte[] decodeBase64(byte[] data, int flags) {
        return data;
    }
}
