package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;
import com.bytedance.adsdk.ugeno.core.UgenoComponent;

public class RenderCallback {
    public void onError(int p0, String p1) {
    }

    public void onRendered(UgenoComponent<View> p0) {
    }
}
