package com.bytedance.sdk.openadsdk.upie.image.lottie;

import android.content.Context;
import android.widget.ImageView;

public class UpieImageView extends ImageView {
    public UpieImageView(Context p0) {
    }

    public UpieImageView(Context p0, Object p1, Object p2) {
    }

    public UpieImageView() {
    }
}
