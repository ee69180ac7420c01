/*
 * Keeps a VideoPlayer callback and a view type, which start as null and 0 and are exposed only
 * through getters. The three-argument constructor keeps none of its arguments, and isPointValid
 * returns false for every point.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class BaseComponent {
    private VideoPlayer callback;
    private int viewType;

    public BaseComponent(AdInfo4 p0, InteractContainer p1, InteractTracker p2) {
    }

    public BaseComponent() {
    }

    public VideoPlayer getCallback() {
        return callback;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isPointValid(int p0, int p1) {
        return false;
    }
}
