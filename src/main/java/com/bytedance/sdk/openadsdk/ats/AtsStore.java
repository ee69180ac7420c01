package com.bytedance.sdk.openadsdk.ats;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import java.io.File;

public class AtsStore {
    public static KeyValueStore getStore(String p0) {
        return null;
    }

    public static File getStoreFile(String p0) {
        return null;
    }

    public static KeyValueStore openStore(String p0) {
        return null;
    }
}
