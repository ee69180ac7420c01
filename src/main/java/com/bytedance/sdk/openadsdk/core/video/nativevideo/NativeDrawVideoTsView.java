package com.bytedance.sdk.openadsdk.core.video.nativevideo;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The video view of a draw (full-screen, swiped) feed ad: the native video view, always in draw mode. */
public class NativeDrawVideoTsView extends NativeVideoTsView {
    public NativeDrawVideoTsView(Context context, AdInfo4 material) {
        super(context, material, false, false, "draw_ad", false, false);
    }
}
