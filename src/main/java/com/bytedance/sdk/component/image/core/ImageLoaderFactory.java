package com.bytedance.sdk.component.image.core;

import android.content.Context;
import com.bytedance.sdk.component.image.ImageConfig;
import com.bytedance.sdk.component.image.ImageLoader;

public class ImageLoaderFactory {
    public static ImageLoader create(Context p0, ImageConfig p1) {
        return null;
    }
}
