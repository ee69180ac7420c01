/*
 * Defines a plugin service that takes calls, requests, events and subscriptions. An implementor
 * must supply isReady, isSupported, request, subscribe and unsubscribe. Every other method has a
 * default: isAvailable and isEnabled return false, and the rest do nothing.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.content.Context;
import android.util.SparseArray;
import com.bytedance.sdk.component.cache.model.CacheItem;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import java.util.function.Function;
import org.json.JSONObject;

public interface AdPluginService {
    default void call(String p0, JSONObject p1, PluginCallHandler p2) {
        
    }

    default void initialize(Context p0, Function<SparseArray<Object>, Object> p1) {
        
    }

    default boolean isAvailable() {
        return false;
    }

    default boolean isEnabled() {
        return false;
    }

    boolean isReady();

    boolean isSupported();

    default void report(long p0, PluginResult p1) {
        
    }

    /**
     * Arguments travel as an int-keyed SparseArray, and the Function turns such an array into a
     * result; initialize and subscribe take the same Function shape.
     */
    void request(String p0, Function<SparseArray<Object>, Object> p1);

    default void requestJson(String p0, PluginCallHandler p1) {
        
    }

    default void sendEvent(String p0, JSONObject p1, PluginFunction p2) {
        
    }

    void subscribe(String p0, JSONObject p1, Function<SparseArray<Object>, Object> p2);

    void unsubscribe(String p0, CacheItem p1);
}
