package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

/** The frame a native template widget is drawn in; an animation shows it with the view it animates. */
public abstract class DynamicBaseWidgetImp extends DynamicBaseWidget {
    public DynamicBaseWidgetImp(Context context) {
        super(context);
    }
}
