/*
 * Declares two s methods and eight vf overloads, all with empty bodies. Argument types fix at
 * compile time which vf runs, so vf(5) binds vf(int) and vf("a") binds vf(String).
 */
package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.component.splash.control.qv;
import com.bytedance.sdk.openadsdk.core.component.splash.presenter.SplashAdPresenter;
import com.bytedance.sdk.openadsdk.core.model.yr;

public class uv {
    public void s() {
    }

    public void s(int p0) {
    }

    public void vf() {
    }

    public void vf(Context p0, yr p1) {
    }

    public void vf(qv p0, Object p1) {
    }

    public void vf(v p0) {
    }

    public void vf(SplashAdPresenter p0) {
    }

    public void vf(int p0) {
    }

    public void vf(String p0) {
    }

    public void vf(String p0, int p1, Object p2, Object p3) {
    }
}
