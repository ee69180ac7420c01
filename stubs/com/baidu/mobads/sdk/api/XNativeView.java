// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The view that plays a feed ad's video (the test ads have none: it stays empty and tells its end at once). */
public class XNativeView extends FrameLayout {
    private NativeResponse item;
    private INativeVideoListener listener;
    private boolean muted;

    public XNativeView(Context context) {
        super(context);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void setNativeVideoListener(INativeVideoListener listener) {
        this.listener = listener;
    }

    public void setVideoMute(boolean muted) {
        this.muted = muted;
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int heightDp) {
    }

    public void render() {
        if (listener != null && item != null) {
            listener.onRenderingStart();
            listener.onCompletion();
        }
    }

    public void pause() {
        if (listener != null) {
            listener.onPause();
        }
    }
}
