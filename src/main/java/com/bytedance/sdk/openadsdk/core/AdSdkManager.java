package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/** The SDK's global state: the media's config, the init state, and the maker of ad loaders. */
public class AdSdkManager implements TTAdManager {
    public static final String SDK_VERSION = "1.0.0";
    private static final AdSdkManager INSTANCE = new AdSdkManager();

    private volatile TTAdConfig adConfig;
    private volatile boolean ready;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public static AdSdkManager get() {
        return INSTANCE;
    }

    /** Starts the SDK once; the callback is told on the main thread. */
    public void init(Context context, TTAdConfig config, final TTAdSdk.InitCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (context == null || config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            if (callback != null) {
                main.post(() -> callback.fail(4000, "app id or context missing"));
            }
            return;
        }
        TTAppContextHolder.setContext(context);
        this.adConfig = config;
        this.ready = true;
        if (callback != null) {
            main.post(callback::success);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public Context getContext() {
        return TTAppContextHolder.getContext();
    }

    public String getAppId() {
        return adConfig != null ? adConfig.getAppId() : null;
    }

    public String getAppName() {
        return adConfig != null ? adConfig.getAppName() : null;
    }

    public boolean isDebug() {
        return adConfig != null && adConfig.isDebug();
    }

    @Override
    public TTAdNative createAdNative(Context context) {
        return new TTAdNativeImpl(context);
    }

    @Override
    public String getSDKVersion() {
        return SDK_VERSION;
    }
}
