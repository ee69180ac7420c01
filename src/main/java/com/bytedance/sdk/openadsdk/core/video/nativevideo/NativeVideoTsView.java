package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.core.component.preload.NativeVideoRenderer;

public class NativeVideoTsView extends FrameLayout {
    private Object adCreativeClickListener;
    private Object controllerStatusCallBack;
    private boolean isAutoPlay;
    private NativeVideoRenderer videoAdClickListenerTTNativeAd;
    private NativeVideoRenderer videoAdInteractionListener;
    private NativeVideoRenderer videoAdLoadListener;

    public NativeVideoTsView(Context p0) {
    }

    public NativeVideoTsView() {
    }

    public void handleAdClick() {
    }

    public void preload(long p0, boolean p1, boolean p2) {
    }

    public void release() {
    }

    public void setAdCreativeClickListener(Object p0) {
        this.adCreativeClickListener = p0;
    }

    public void setControllerStatusCallBack(Object p0) {
        this.controllerStatusCallBack = p0;
    }

    public void setIsAutoPlay(boolean p0) {
        this.isAutoPlay = p0;
    }

    public void setVideoAdClickListenerTTNativeAd(NativeVideoRenderer p0) {
        this.videoAdClickListenerTTNativeAd = p0;
    }

    public void setVideoAdInteractionListener(NativeVideoRenderer p0) {
        this.videoAdInteractionListener = p0;
    }

    public void setVideoAdLoadListener(NativeVideoRenderer p0) {
        this.videoAdLoadListener = p0;
    }

    public static class AdCreativeClickListener {
        public void onCreativeClick(View p0, int p1) {
        }
    }

    public static class ControllerStatusCallBack {
        public void onStatusChanged(boolean p0, long p1, long p2, long p3, boolean p4, boolean p5) {
        }
    }
}
