package com.bytedance.sdk.openadsdk.res.layout.video;

import android.content.Context;

public class LayoutVideoPlayLayoutForLive {
    public LayoutVideoPlayLayoutForLive(Context p0) {
    }

    public LayoutVideoPlayLayoutForLive() {
    }
}
