/*
 * Exposes a render view and a view-ready flag through getters; both start at their defaults, null
 * and false, and updateSoundOn changes neither.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import com.bykv.vk.openvk.component.video.api.renderview.RenderView;

public class NativeVideoView {
    private RenderView renderView;
    private boolean viewReady;

    public RenderView getRenderView() {
        return renderView;
    }

    public boolean isViewReady() {
        return viewReady;
    }

    public void updateSoundOn(boolean p0) {
    }
}
