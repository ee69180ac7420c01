package com.bytedance.sdk.openadsdk.network;

import java.io.InputStream;
import java.util.concurrent.ThreadPoolExecutor;

public class ImageLoaderHolder {
    public void cacheType(int p0) {
    }

    public static com.bytedance.sdk.openadsdk.network.ImageLoaderHolder from(String p0) {
        return null;
    }

    public void key(Object p0) {
    }

    public static void load(String p0) {
    }

    public static InputStream openStream(String p0, String p1) {
        return null;
    }

    public static ThreadPoolExecutor request(String p0) {
        return null;
    }
}
