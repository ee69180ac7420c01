package com.bytedance.sdk.openadsdk.bridge.adapter;

import com.bytedance.sdk.openadsdk.core.download.status.DownloadStatusListener;
import com.bytedance.sdk.openadsdk.core.feedcache.intercept.EventInterceptor;
import com.bytedance.sdk.openadsdk.core.feedcache.intercept.MaterialData;
import com.bytedance.sdk.openadsdk.core.interaction.listener.ItemClickListener;
import com.bytedance.sdk.openadsdk.core.landing.material.Interaction;

public class ActionWrapper {
    public static boolean isEnabled(Object p0) {
        return false;
    }

    public static void isReady(Object p0) {
    }

    public static void isSupported(Object p0) {
    }

    public static boolean supportsDirect(Object p0) {
        return false;
    }

    public static void wrap(DownloadStatusListener p0) {
    }

    public static void wrap(EventInterceptor p0) {
    }

    public static void wrap(MaterialData p0) {
    }

    public static void wrap(ItemClickListener p0) {
    }

    public static Object wrap(Interaction p0) {
        return null;
    }

    public static void wrap(com.bytedance.sdk.openadsdk.core.landing.material.MaterialData p0) {
    }
}
