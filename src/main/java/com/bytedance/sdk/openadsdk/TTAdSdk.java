package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.AdSdkManager;

/** Entry of the ad SDK: starts it with the media's config and hands out its manager. */
public final class TTAdSdk {
    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        init(context, config, null);
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        AdSdkManager.getInstance().init(context, config, callback);
    }

    public static boolean isInitSuccess() {
        return AdSdkManager.getInstance().isReady();
    }

    public static TTAdManager getAdManager() {
        return AdSdkManager.getInstance();
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
