package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class ei {
    public int cy() {
        return 0;
    }

    public Object qv() {
        return null;
    }

    public void vf(Context p0, AdInfo4 p1, String p2, boolean p3) {
    }
}
