/*
 * Stores ad materials as JSON strings in one static key-value disk store shared by every instance,
 * keyed by a caller-supplied string; writes serialize through AdModelJson and reads parse the
 * stored string back.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.text.TextUtils;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.device2.AdModelJson;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

import app.text.crypto.obfuscation.strings.StringDecoder;

/**
 * 材料持久化存储层
 */
public class MaterialStore {

    private static final KeyValueStore diskCache = CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 235));

    public AdSlot2 getMaterial(String key) {
        try {
            // Any throwable from the lookup or the parse is swallowed, so callers get null instead
            // of an exception.
            return AdModelJson.parseAdModel(diskCache.getString(key, null));
        } catch (Throwable th) {
        }
        return null;
    }

    public void putMaterial(String key, AdSlot2 material) {
        try {
            // Null materials and empty keys are skipped silently; the key is written into the JSON
            // as well as used as the store key.
            if (material != null && !TextUtils.isEmpty(key)) {
                String json = AdModelJson.toJson(material, key).toString();
                diskCache.putString(key, json);
            }
        } catch (Throwable th) {
        }
    }
}
