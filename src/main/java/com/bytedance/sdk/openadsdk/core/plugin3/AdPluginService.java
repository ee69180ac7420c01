package com.bytedance.sdk.openadsdk.core.plugin3;

import android.content.Context;
import android.util.SparseArray;
import com.bytedance.sdk.component.event.api.CacheItem;
import java.util.function.Function;
import org.json.JSONObject;

/** The plugin-backed service the SDK finds through AutoService (PitayaPlugin, "pitaya"). */
public interface AdPluginService {
    void initialize(Context p0, Function<SparseArray<Object>, Object> p1);

    boolean isReady();

    boolean isSupported();

    void request(String p0, Function<SparseArray<Object>, Object> p1);

    void subscribe(String p0, JSONObject p1, Function<SparseArray<Object>, Object> p2);

    void unsubscribe(String p0, CacheItem p1);
}
