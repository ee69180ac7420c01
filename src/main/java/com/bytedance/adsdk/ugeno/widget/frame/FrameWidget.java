package com.bytedance.adsdk.ugeno.widget.frame;

import android.content.Context;

public class FrameWidget {
    public FrameWidget(Context p0) {
    }

    public FrameWidget() {
    }

    public void applyAttributes() {
    }

    public void setAttribute(String p0, String p1) {
    }
}
