package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public class ImageResponse<T0> {
    private boolean gif;
    private Bitmap result;

    public Bitmap getResult() {
        return result;
    }

    public boolean isGif() {
        return gif;
    }
}
