package com.bytedance.sdk.openadsdk.core.videoad.render;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

/** What the page that shows a video ad does with a click on its view (run off the main thread by the renderer). */
public interface AdHandler {
    void handle(View view, ClickConfig click);
}
