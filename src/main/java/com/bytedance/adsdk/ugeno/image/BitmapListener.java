package com.bytedance.adsdk.ugeno.image;

import android.graphics.Bitmap;

/** Receives a loaded image, or null when it could not be loaded. */
public interface BitmapListener {
    void onBitmapLoaded(Bitmap bitmap);
}
