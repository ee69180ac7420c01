package com.bytedance.sdk.openadsdk.core.ugeno.render;

/** What the host gives a ugeno ad view to move its list on by itself: started, stopped, dismissed with the page. */
public interface UgenoRenderer {
    void start();

    void stop();

    void dismiss();
}
