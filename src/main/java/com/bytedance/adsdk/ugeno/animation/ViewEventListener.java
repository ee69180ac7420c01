package com.bytedance.adsdk.ugeno.animation;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** Follows the loading of a node's image. */
public interface ViewEventListener {
    void onStart();

    void onSuccess(BaseView view, String url);

    void onFailed(BaseView view, String url);
}
