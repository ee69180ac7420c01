/*
 * Turns byte arrays into lowercase hexadecimal text, two characters per byte, and uses that to
 * render message digests of strings. md5 runs a string's bytes through MessageDigest and passes
 * the digest to toHex, and SecureCodec builds its random keys with toHex.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import com.text.codec.StringDecoder;

import java.security.MessageDigest;

public class HexDigest {
    /**
     * Lookup table indexed by a nibble value from 0 to 15.
     */
    private static final char[] HEX_DIGITS;

    static {
        HEX_DIGITS =
                new char[] {
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
                };
    }

    public static String toHex(byte[] byteStr) {
        if (byteStr == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[] {}, 192));
        }
        return toHex(byteStr, 0, byteStr.length);
    }

    public static String toHex(byte[] bytes, int start, int len) {
        if (bytes == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[] {}, 55));
        }
        if (start < 0 || start + len > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        // The output is exactly twice len, so 3 bytes give 6 characters.
        char[] value = new char[(len << 1)];
        int j = 0;
        for (int i = 0; i < len; i++) {
            // Masking with 255 maps signed bytes into 0..255. Byte -1 becomes 255 and prints as
            // "ff", while without the mask b >> 4 would be negative and the table lookup would
            // fail.
            int b = bytes[i + start] & 255;
            // j2 is the low-nibble slot, and j advances two per byte. For example, 0x3c writes '3'
            // and then 'c'.
            int j2 = j + 1;
            value[j] = HEX_DIGITS[b >> 4];
            j = j2 + 1;
            value[j2] = HEX_DIGITS[b & 15];
        }
        return new String(value, 0, value.length);
    }

    /**
     * Null or empty input returns null, and any digest or encoding exception is swallowed and also
     * gives null.
     */
    public static String md5(String data) {
        try {
            if (data != null) {
                if (data.length() != 0) {
                    MessageDigest messageDigest =
                            MessageDigest.getInstance(StringDecoder.decode(new byte[] {}, 106));
                    messageDigest.update(
                            data.getBytes(StringDecoder.decode(new byte[] {}, 104)));
                    return toHex(messageDigest.digest());
                }
            }
            return null;
        } catch (Exception e) {
        }
        return null;
    }
}
