package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.ImageView;

/** The image widget of a native template: its frame holds the node's image view, which fills it. */
public class DynamicImageView extends DynamicBaseWidgetImp {
    public final ImageView imageView;

    public DynamicImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
