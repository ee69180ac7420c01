/*
 * Three constructors (bytes and an int, a Bitmap and an int, or no arguments), each ignoring what
 * it is given.
 */
package com.bytedance.sdk.openadsdk.core.image;

import android.graphics.Bitmap;

public class ImageData {
    public ImageData(byte[] p0, int p1) {
    }

    public ImageData(Bitmap p0, int p1) {
    }

    public ImageData() {
    }
}
