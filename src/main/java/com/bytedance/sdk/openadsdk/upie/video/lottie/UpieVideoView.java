package com.bytedance.sdk.openadsdk.upie.video.lottie;

import android.content.Context;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public class UpieVideoView extends FrameLayout implements RenderView {
    public UpieVideoView(Context p0) {
        super(p0);
    }
}
