package com.bytedance.sdk.component.adexpress.common;

/** Tells WebP data by its RIFF header ("RIFF", size, "WEBP"). */
final class WebpSignature {
    private WebpSignature() {
    }

    static boolean matches(byte[] b) {
        return b.length >= 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
    }
}
