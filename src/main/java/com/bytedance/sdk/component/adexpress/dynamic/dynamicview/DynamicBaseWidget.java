package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A widget of a native template: the frame that holds the view of one template node. The effect animations
 * open up the clipping of these frames (and animate the frame instead of the view it holds).
 */
public abstract class DynamicBaseWidget extends FrameLayout {
    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
