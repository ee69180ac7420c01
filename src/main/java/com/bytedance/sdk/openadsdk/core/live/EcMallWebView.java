package com.bytedance.sdk.openadsdk.core.live;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class EcMallWebView {
    public EcMallWebView(Context p0, AdInfo4 p1, int p2) {
    }

    public EcMallWebView() {
    }
}
