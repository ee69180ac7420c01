/*
 * Splash load callback whose three methods are empty by default. A failure gets SplashAdData,
 * while success and update get SplashLoadResult, so a subclass overrides only what it needs.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.common.control;

import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashLoadResult;

public class SplashResultCallback<T0, T1> {
    public void onFailure(SplashAdData p0) {
    }

    public void onSuccess(SplashLoadResult p0) {
    }

    public void onUpdate(SplashLoadResult p0) {
    }
}
