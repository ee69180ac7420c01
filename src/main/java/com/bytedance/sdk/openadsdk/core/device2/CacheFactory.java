package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.AtsStore;

/** The SDK's named key-value stores (one file each, see {@link AtsStore}). */
public class CacheFactory {
    private static int mode;

    /** How the stores are kept: 0 in files of this process (the only mode here), 1 through the provider. */
    public static int getMode() {
        return mode;
    }

    public static KeyValueStore getStore(Object name) {
        return AtsStore.getStore(String.valueOf(name));
    }
}
