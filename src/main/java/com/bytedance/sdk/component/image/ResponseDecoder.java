package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

/** Decoded bitmaps kept in memory by URL. */
public interface ResponseDecoder {
    Bitmap decode(String key);

    void put(String key, Bitmap bitmap);
}
