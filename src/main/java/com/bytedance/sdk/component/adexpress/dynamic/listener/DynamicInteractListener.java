/*
 * Contract between an interactive template view and its handler: the view is bound with its
 * ClickConfig, then touches, visibility checks and interactions are passed on, and
 * InteractCallback reports them back.
 */
package com.bytedance.sdk.component.adexpress.dynamic.listener;

import android.view.View;
import com.bytedance.sdk.component.adexpress.dynamic.interact.InteractCallback;
import com.bytedance.sdk.component.adexpress.timer.DynamicClickCallback;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import org.json.JSONObject;

public interface DynamicInteractListener {
    void bindView(View p0, ClickConfig p1);

    void onTouchDown(View p0);

    void onTouchUp(View p0);

    void onVisibilityCheck();

    void setDynamicClickCallback(DynamicClickCallback p0);

    void startInteraction(boolean p0, InteractCallback p1);

    void updateExtra(JSONObject p0);
}
