package com.kwad.sdk.utils;

import hidden.strings.Placeholder;

/**
 * The request cipher's keys. They are hidden strings like the others: each key is the decoders'
 * placeholder for its index, never the hidden key.
 */
public final class CipherKeys {
    private CipherKeys() {
    }

    public static String getKey(int index) {
        return Placeholder.of("CipherKeys", index);
    }
}
