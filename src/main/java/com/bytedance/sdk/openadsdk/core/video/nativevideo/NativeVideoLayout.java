/*
 * Holds a container view group, an integer layout mode and a render view for a native video's
 * layout. setContainer and setLayoutMode only store their arguments, and getRenderView returns the
 * render view field, which starts as null. Both constructors leave every field at its default, and
 * the attach, detach, show, hide, refresh, release and progress methods leave all state untouched.
 * switchOrientation always returns false, whatever orientation, object or flag it is given.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;
import android.view.ViewGroup;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayerController;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import java.util.EnumSet;

public class NativeVideoLayout {
    private ViewGroup container;
    private int layoutMode;
    private RenderView renderView;

    public NativeVideoLayout(Context p0, LayoutVideoPlayLayoutForLive p1, boolean p2, EnumSet<Object> p3, AdInfo4 p4, VideoPlayerController p5, AdConfig p6) {
    }

    public NativeVideoLayout() {
    }

    public void attachContainer(ViewGroup p0) {
    }

    public void clearUi() {
    }

    public void detachContainer(ViewGroup p0) {
    }

    public RenderView getRenderView() {
        return renderView;
    }

    public void hideControls() {
    }

    public void hideLoading() {
    }

    public void refreshUi() {
    }

    public void release() {
    }

    public void setContainer(ViewGroup p0) {
        this.container = p0;
    }

    public void setLayoutMode(int p0) {
        this.layoutMode = p0;
    }

    public void setPlayingState(boolean p0, boolean p1) {
    }

    public void showCover() {
    }

    public boolean switchOrientation(int p0, Object p1, boolean p2) {
        return false;
    }

    public void updateSeekProgress(long p0) {
    }
}
