package com.bytedance.sdk.openadsdk.core.device2;

import android.os.Bundle;
import com.bytedance.sdk.component.service.storage.KeyValueStore;

public class CacheFactory {
    private static int mode;

    public static KeyValueStore create(String p0) {
        return null;
    }

    public static KeyValueStore createStore(String p0) {
        return null;
    }

    public static Bundle get(String p0) {
        return null;
    }

    public static void getCache(String p0) {
    }

    public static int getMode() {
        return mode;
    }

    public static KeyValueStore getStore(Object p0) {
        return null;
    }
}
