/*
 * Contract for a splash loading strategy. load is the one abstract method and takes the request
 * info and a callback typed by SplashLoadResult and SplashAdData. Every other method has an empty
 * default body, so an implementation must supply only load.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.strategy;

import com.bytedance.sdk.openadsdk.core.component.splash.common.control.SplashResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public interface SplashLoadStrategy {
    default void createVideoContext(int p0, AdInfo4 p1) {
        
    }

    default void getCache(int p0) {
        
    }

    default void getDebugInfo() {
        
    }

    default void getNiValue() {
        
    }

    default void getVideoInfo(AdInfo4 p0) {
        
    }

    void load(SplashInfo p0, SplashResultCallback<SplashLoadResult, SplashAdData> p1);

    default void log(String p0, String p1) {
        
    }
}
