package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.AtsStore;

public class mp {
    /** The SDK's key-value store of this name. */
    public static KeyValueStore vf(String name) {
        return AtsStore.getStore(name);
    }
}
