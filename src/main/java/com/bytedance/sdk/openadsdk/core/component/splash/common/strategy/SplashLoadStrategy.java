package com.bytedance.sdk.openadsdk.core.component.splash.common.strategy;

import com.bytedance.sdk.openadsdk.core.component.splash.common.control.SplashResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashLoadResult;

/** One way of making a splash ad's material ready (its image, its video): tells the callback what it got. */
public interface SplashLoadStrategy {
    void load(SplashInfo p0, SplashResultCallback<SplashLoadResult, SplashAdData> p1);
}
