package com.bytedance.adsdk.ugeno.animation;

import android.view.MotionEvent;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** Sees every touch on a template node. */
public interface TagHandler {
    void onTouch(BaseView view, MotionEvent event);
}
