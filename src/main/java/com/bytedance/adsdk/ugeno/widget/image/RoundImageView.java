package com.bytedance.adsdk.ugeno.widget.image;

import android.content.Context;
import android.widget.ImageView;

/** The image view of an image node. */
public class RoundImageView extends ImageView {
    public RoundImageView(Context context) {
        super(context);
    }
}
