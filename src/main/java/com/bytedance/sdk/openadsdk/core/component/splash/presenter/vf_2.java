/*
 * Seven methods, all with empty bodies. A Class<Object> argument binds vf(Class<Object>), but
 * String.class, a Class<String>, binds vf(Object).
 */
package com.bytedance.sdk.openadsdk.core.component.splash.presenter;

import android.view.View;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;

public class vf_2 {
    public void m() {
    }

    public void onClick(TsView p0) {
    }

    public void s(View p0) {
    }

    public void vf() {
    }

    public void vf(Class<Object> p0) {
    }

    public void vf(Object p0) {
    }

    public void vf(String p0, int p1, int p2) {
    }
}
