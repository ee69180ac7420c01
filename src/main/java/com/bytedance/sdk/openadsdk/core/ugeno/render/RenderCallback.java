package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

public class RenderCallback {
    public void onError(int p0, String p1) {
    }

    public void onRendered(com.bytedance.adsdk.ugeno.core.UgenoComponent<View> p0) {
    }

    public static class UgenoComponent {
    }
}
