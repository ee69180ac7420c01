package com.bytedance.adsdk.ugeno.view;

import android.view.View;

/** A container view that sizes and shows its children itself instead of through layout params. */
public interface LayoutHost {
    void setWidth(int px);

    void setHeight(int px);

    void setChildWidth(View child, int px);

    void setChildHeight(View child, int px);

    void setChildVisibility(View child, int visibility);
}
