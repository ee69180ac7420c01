package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.ViewGroup;

/** The ad view that hosts an interaction component: told when the component's template could not be drawn into it. */
public interface InteractContainer {
    void onRenderFailed(ViewGroup group);
}
