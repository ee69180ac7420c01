package com.bytedance.sdk.openadsdk.upie.video.lottie;

import android.content.Context;
import android.widget.FrameLayout;

public class UpieVideoView extends FrameLayout {
    public UpieVideoView(Context p0) {
    }

    public UpieVideoView() {
    }
}
