package com.bytedance.sdk.component.image.core.hash;

/** Tells image formats apart by their first bytes. */
public final class ImageFormat {
    private ImageFormat() {
    }

    /** An animation (GIF), handed on as bytes rather than decoded to one bitmap. */
    public static boolean isRaw(byte[] b) {
        return b != null && b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F' && b[3] == '8';
    }

    /** A still format that decodes to a bitmap: JPEG, PNG, WebP or BMP. */
    public static boolean isEncoded(byte[] b) {
        if (b == null || b.length < 12) {
            return false;
        }
        boolean jpeg = (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        boolean webp = b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
        boolean bmp = b[0] == 'B' && b[1] == 'M';
        return jpeg || png || webp || bmp;
    }
}
