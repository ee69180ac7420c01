/*
 * Turns numeric ad ids into short strings and back through one shared BlockCipher held by
 * CipherHolder. formatId strips a decoded substring when the encoding ends in a decoded suffix,
 * and parseId hands its input straight to decodeId.
 */
package com.kwad.components.core.idcodec;

import app.text.crypto.strings.codec.StringCipher;

public final class AdIdCodec {
    public static long parseId(String formatted) {
        return CipherHolder.getInstance().decodeId(formatted);
    }

    private static BlockCipher getCipher() {
        return CipherHolder.getInstance();
    }

    public static String formatId(long id) {
        String formatted = getCipher().encodeId(id);
        if (formatted.endsWith(StringCipher.decode(new byte[]{}, 81))) {
            formatted = formatted.replace(StringCipher.decode(new byte[]{}, 168), "");
        }
        return formatted;
    }

    public static final class CipherHolder {
        private static final BlockCipher cipher = BlockCipher.create(
                new int[]{}
        );

        public static BlockCipher getInstance() {
            return cipher;
        }

    }
}
