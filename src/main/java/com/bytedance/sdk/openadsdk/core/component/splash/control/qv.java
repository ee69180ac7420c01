/*
 * Keeps a View, read through getView, and a countdown listener stored as a plain Object. Apart
 * from getView and setCountdownListener, the six methods have empty bodies, including the vf
 * overloads taking nothing, a boolean or a uv.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.control;

import android.view.View;
import com.bytedance.sdk.openadsdk.core.component.splash.m.vf.uv;

public class qv<T0, T1> {
    private Object countdownListener;
    private View view;

    public void b() {
    }

    public View getView() {
        return view;
    }

    public void s(boolean p0) {
    }

    public void setCountdownListener(Object p0) {
        this.countdownListener = p0;
    }

    public void vf() {
    }

    public void vf(boolean p0) {
    }

    public void vf(uv p0) {
    }

    public void x() {
    }
}
