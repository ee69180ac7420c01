/*
 * onError and onRendered hooks, each empty unless a subclass overrides it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

public class RenderCallback {
    public void onError(int p0, String p1) {
    }

    public void onRendered(com.bytedance.adsdk.ugeno.view.BaseView<View> p0) {
    }

}
