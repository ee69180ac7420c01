package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.timer.AdResult;
import com.bytedance.sdk.openadsdk.core.bridge.JsBridgeHelper;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** An interaction drawn over an ad from a template: the ad, the view that hosts it, its reports. */
public abstract class BaseComponent {
    public final AdInfo4 adInfo;
    public final InteractContainer container;
    public final InteractTracker tracker;
    public boolean enabled;

    public BaseComponent(AdInfo4 adInfo, InteractContainer container, InteractTracker tracker) {
        this.adInfo = adInfo;
        this.container = container;
        this.tracker = tracker;
    }

    public abstract VideoPlayer getCallback();

    public abstract int getViewType();

    public abstract boolean isPointValid(int x, int y);

    /** Puts the drawn template over the ad's view in its group, at the size the render laid out (dp). */
    public void attachContent(ViewGroup group, View anchor, View content, boolean useCache, boolean hidden, AdResult result, JsBridgeHelper renderer) {
        if (content.getParent() != null) {
            return;
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (result != null && result.getWidth() > 0 && result.getHeight() > 0) {
            width = ScreenUtils2.dp2px(group.getContext(), (float) result.getWidth());
            height = ScreenUtils2.dp2px(group.getContext(), (float) result.getHeight());
        }
        int index = anchor != null ? group.indexOfChild(anchor) + 1 : group.getChildCount();
        group.addView(content, index, new FrameLayout.LayoutParams(width, height));
    }
}
