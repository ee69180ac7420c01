package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler;
import com.bytedance.sdk.openadsdk.core.live.selection.SelectedItemsHolder;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdServiceLocator {
    public static JsEventHandler get(String p0, Class<JsEventHandler> p1) {
        return null;
    }

    public static SelectedItemsHolder get(String p0, Class<SelectedItemsHolder> p1) {
        return null;
    }

    public static AdInfo4 get(String p0, Class<AdInfo4> p1) {
        return null;
    }

    public static Integer get(String p0, Class<Integer> p1) {
        return null;
    }

    public static void put(String p0, AdInfo4 p1, Class<AdInfo4> p2) {
    }

    public static void put(String p0, Integer p1, Class<Integer> p2) {
    }
}
