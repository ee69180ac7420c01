package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame a native template widget is drawn in; an animation shows it with the view it animates. */
public abstract class DynamicBaseWidgetImp extends FrameLayout {
    public DynamicBaseWidgetImp(Context context) {
        super(context);
    }
}
