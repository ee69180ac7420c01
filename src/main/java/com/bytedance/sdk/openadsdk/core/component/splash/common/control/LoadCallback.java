package com.bytedance.sdk.openadsdk.core.component.splash.common.control;

import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;

public class LoadCallback<T0, T1> {
    public void onError(SplashAdData p0) {
    }

    public void onFailure(SplashAdData p0) {
    }

    public void onSuccess(SplashAd p0) {
    }

    public void onSuccess(SplashAd2 p0) {
    }
}
