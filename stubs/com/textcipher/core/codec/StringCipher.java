// Stand-in for the cipher behind app.text.crypto.strings.decode.StringDecoder: it decrypts nothing and
// returns a placeholder made from its own name and index (hidden.strings.Placeholder), never the hidden text.
package com.textcipher.core.codec;

import hidden.strings.Placeholder;

public final class StringCipher {
    public static String decrypt(byte[] data, int index) {
        return Placeholder.of("StringCipher", index);
    }
}
