/*
 * A Runnable that InteractComponent posts onto the target ViewGroup. When it runs, it builds an
 * ExpressView from the template JSON and the component's ad, stores it on the component, and
 * starts rendering with a ComponentLoadCallback. It carries the group, anchor view and cache flag
 * through to that callback, which passes them to attachContent.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView;

import org.json.JSONObject;

public class RenderTask implements Runnable {
    public final InteractComponent component;
    public final ViewGroup group;
    public final View view;

    public RenderTask(InteractComponent interactComponent, View view, JSONObject jSONObject, ViewGroup viewGroup, boolean z) {
        this.component = interactComponent;
        this.view = view;
        this.object = jSONObject;
        this.group = viewGroup;
        this.useCache = z;
    }
    public final JSONObject object;
    public final boolean useCache;

    // Builds the express view from the template and renders it; the result arrives in ComponentLoadCallback.
    @Override
    public void run() {
        // The view is built with the group's context.
        ExpressView expressView = new ExpressView(this.group.getContext(), this.object, this.component.adInfo);
        // Stored before rendering starts, so release can destroy it even while rendering is under
        // way, and the callback can read its render info.
        InteractComponent.setExpressView(this.component, expressView);
        expressView.render(new ComponentLoadCallback(this));
    }
}
