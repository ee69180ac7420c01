package com.bytedance.adsdk.ugeno.animation;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** Makes the node view of one template type. */
public interface ViewFactory {
    BaseView<View> create(Context context);
}
