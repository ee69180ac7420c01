/*
 * Receives the outcome of rendering an express template for an InteractComponent. On success it
 * installs the rendered view as the component's hidden content, hands it to the component to
 * attach, and then reapplies visibility. On error it notifies the container and reports the error
 * code, message and view type through the component's tracker. All of its state comes from the
 * RenderTask passed in, whose component, group, view and cache flag it reads on each call.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.component.adexpress.timer.AdResult;
import com.bytedance.sdk.component.adexpress.timer.LoadCallback;
import com.strings.text.decoder.TextDecoder;

import java.util.HashMap;

import app.text.crypto.strings.codec.StringDecoder;

public class ComponentLoadCallback implements LoadCallback {
    /**
     * The render that produced this result; its component and group receive the outcome.
     */
    public final RenderTask task;

    public ComponentLoadCallback(RenderTask renderTask) {
        this.task = renderTask;
    }

    @Override
    public void onSuccess(View view, AdResult adResult) {
        // A null view is dropped silently, with no content set and no failure reported.
        if (view == null) {
            return;
        }
        RenderTask renderTask = this.task;
        InteractComponent.setContentView(renderTask.component, view);
        // The content is hidden at once (8 is View.GONE); it is shown only when applyVisibility
        // later finds the component marked as shown.
        InteractComponent.getContentView(this.task.component).setVisibility(8);
        boolean z = false;
        // z is true only if the content is a ViewGroup whose first child exists and is GONE. An
        // empty group, a non-group view or a visible first child all leave it false.
        if ((InteractComponent.getContentView(this.task.component) instanceof ViewGroup) && ((ViewGroup) InteractComponent.getContentView(this.task.component)).getChildCount() > 0) {
            View childAt = ((ViewGroup) InteractComponent.getContentView(this.task.component)).getChildAt(0);
            if (childAt == null || childAt.getVisibility() != 8) {
                z = false;
            } else {
                z = true;
            }
        }
        this.task.component.attachContent(this.task.group, this.task.view, InteractComponent.getContentView(this.task.component), this.task.useCache, z, InteractComponent.getExpressView(this.task.component).getRenderInfo(), InteractComponent.getRenderer(this.task.component));
        // If onShow already arrived before the content existed, this is the call that finally
        // makes the content visible.
        InteractComponent.refreshVisibility(this.task.component);
    }

    @Override
    public void onError(int i, String str) {
        // The container is told about the failure before the error report is sent.
        this.task.component.container.onRenderFailed(this.task.group);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 64), i);
        hashMap.put(StringDecoder.decode(new byte[]{}, 82), str);
        hashMap.put(TextDecoder.decode(new byte[]{}, 131), this.task.component.getViewType());
        this.task.component.tracker.reportMap(false, hashMap);
    }
}
