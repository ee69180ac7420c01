package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.service.storage.KeyValueStore;

public class AdLoadConfig {
    public static void saveTo(KeyValueStore p0) {
    }
}
