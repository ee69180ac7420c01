package com.bytedance.sdk.component.image.core;

import android.content.Context;

import com.bytedance.sdk.component.image.ImageConfig;
import com.bytedance.sdk.component.image.ImageLoader;
import com.bytedance.sdk.component.image.ImageLoaderManager;

public class ImageLoaderFactory {
    public static ImageLoader create(Context context, ImageConfig config) {
        return new ImageLoader(new ImageLoaderManager(context, config));
    }
}
