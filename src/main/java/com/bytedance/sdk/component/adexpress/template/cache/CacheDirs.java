package com.bytedance.sdk.component.adexpress.template.cache;

import android.content.Context;

import com.bytedance.sdk.component.cache.provider.ContextHolder;

import java.io.File;

/** The root folder of the SDK's template and web resource caches: the app's cache folder. */
public class CacheDirs {
    public static File getRootDir() {
        Context context = ContextHolder.getContext();
        return context == null ? null : context.getCacheDir();
    }
}
