package com.kwad.sdk.core.signature;

import java.util.Base64;

/** The SDK's Base64 (standard alphabet, with padding), handed on to the JDK's. */
public final class Base64Codec {
    private Base64Codec() {
    }

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
