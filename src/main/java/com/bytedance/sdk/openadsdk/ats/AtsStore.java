package com.bytedance.sdk.openadsdk.ats;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.component.cache.file.FileSharedPreferences;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's named key-value stores, each a file under the app's files directory (one store per name). */
public final class AtsStore {
    private static final ConcurrentHashMap<String, KeyValueStore> STORES = new ConcurrentHashMap<>();

    private AtsStore() {
    }

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }

    /** The file a store keeps its values in. */
    public static File getStoreFile(String name) {
        File dir = new File(TTAppContextHolder.getContext().getFilesDir(), "ats");
        dir.mkdirs();
        return new File(dir, name);
    }

    public static KeyValueStore getStore(String name) {
        KeyValueStore store = STORES.get(name);
        if (store == null) {
            STORES.putIfAbsent(name, new FileSharedPreferences(getStoreFile(name), null, null, false));
            store = STORES.get(name);
        }
        return store;
    }
}
