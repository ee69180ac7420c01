package com.bytedance.sdk.openadsdk.core.ugeno.component.video;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** A template's video node (its player is the vendor's video engine, not in the tree). */
public class VideoComponent extends BaseView<View> {
    private boolean mute;

    public VideoComponent(Context context) {
        super(context);
    }

    public boolean isMute() {
        return mute;
    }

    public void pause() {
    }

    public void restart() {
    }

    public void resume() {
    }

    public void setMute(boolean p0) {
        this.mute = p0;
    }

    public void startPlay() {
    }
}
