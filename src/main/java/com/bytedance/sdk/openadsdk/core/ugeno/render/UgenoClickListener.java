package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.adsdk.ugeno.view.BaseView;

/** A ugeno ad view told of a click on one of its ads' nodes (the node's data is the ad). */
public interface UgenoClickListener {
    void bindVideoData(BaseView node);
}
