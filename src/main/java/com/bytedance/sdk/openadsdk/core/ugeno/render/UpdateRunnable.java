package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.core.UgenoComponent;

public class UpdateRunnable implements Runnable {
    public UpdateRunnable(UgenoAdView p0, String p1, UgenoComponent p2) {
    }

    public UpdateRunnable() {
    }
}
