/*
 * Declares eight operations: attach, prepare, put and refresh take a slot with an ad; get,
 * isAvailable, remove and save take a string key, and get adds a long.
 */
package com.bytedance.sdk.openadsdk.core.cache.memory;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public interface CacheHandler {
    void attach(AdSlot2 p0, AdInfo4 p1, Object p2, boolean p3);

    AdInfo4 get(String p0, long p1);

    boolean isAvailable(String p0);

    void prepare(AdSlot2 p0, AdInfo4 p1);

    void put(AdSlot2 p0, AdInfo4 p1);

    void refresh(AdSlot2 p0, AdInfo4 p1);

    void remove(String p0);

    void save(String p0, AdInfo4 p1);
}
