package com.bytedance.sdk.openadsdk.core.component.splash.control;

public class SplashMaterialLoader<T0, T1> {
    public void onCacheHit() {
    }

    public void onComplete() {
    }

    /** The load ends with this result (a failure's code and message). */
    public void vf(T1 result) {
    }
}
