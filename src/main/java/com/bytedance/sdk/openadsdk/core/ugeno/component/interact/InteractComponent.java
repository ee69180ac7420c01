/*
 * Manages an interactive overlay for an ad. loadContent takes a template from the cache or loads
 * it, and renderJson posts a RenderTask onto the target group. That task builds an ExpressView,
 * and ComponentLoadCallback stores the rendered view back here through the static accessors. The
 * content becomes visible only when a content view exists and the player callback has reported
 * onShow, so whichever of the two happens last reveals it; onHide hides it again. release drops
 * the content view and destroys the express view.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.bridge.JsBridgeHelper;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings2;
import com.bytedance.sdk.openadsdk.core.ugeno.StringCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.express.ExpressView;
import com.bytedance.sdk.openadsdk.render.send.WidgetEventSender;
import com.strings.text.decoder.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public class InteractComponent extends BaseComponent {
    /**
     * Set only by ComponentLoadCallback on success; it is null before then and after release.
     */
    private View contentView;
    private ExpressView expressView;
    private final JsBridgeHelper renderer;
    /**
     * Set true by onShow and false by onHide; content is made visible only while this is true.
     */
    private boolean shown = false;
    /**
     * Starts at 2 and is overwritten with the screen rule's version each time loadContent gets
     * past its null-group check.
     */
    private int state = 2;
    /**
     * The player callback handed out by getCallback; its onShow and onHide drive the shown flag
     * and the content's visibility.
     */
    private final VideoPlayer callback = new VideoPlayer() {
        @Override
        public void onHide() {
            InteractComponent.this.shown = false;
            if (InteractComponent.this.contentView != null) {
                InteractComponent.this.contentView.setVisibility(8);
            }
        }

        @Override
        public void onRender() {
            // Render status is sent only when AdSettings2 reports a supported version and a
            // renderer exists.
            if (!AdSettings2.isSupportedVersion()) {
                return;
            }
            if (InteractComponent.this.renderer != null) {
                InteractComponent.this.renderer.sendRenderStatus(InteractComponent.this.adInfo);
            }
        }

        @Override
        public void onShow() {
            InteractComponent.this.shown = true;
            // Does nothing if the content has not arrived yet; ComponentLoadCallback calls
            // refreshVisibility after attaching, and the content is shown then.
            InteractComponent.this.applyVisibility();
        }

        @Override
        public void onStateChange(boolean z) {
        }

        @Override
        public void onStart() {
        }
    };

    public InteractComponent(AdInfo4 adInfo, boolean z, InteractContainer interactContainer, InteractTracker interactTracker) {
        super(adInfo, interactContainer, interactTracker);
        this.renderer = new JsBridgeHelper(adInfo);
        this.enabled = z;
    }

    // Accessors used by RenderTask and ComponentLoadCallback.
    public static ExpressView getExpressView(InteractComponent component) {
        return component.expressView;
    }

    public static JsBridgeHelper getRenderer(InteractComponent component) {
        return component.renderer;
    }

    public static int getState(InteractComponent component) {
        return component.state;
    }

    public static View getContentView(InteractComponent component) {
        return component.contentView;
    }

    public static View setContentView(InteractComponent component, View contentView) {
        component.contentView = contentView;
        return contentView;
    }

    public static ExpressView setExpressView(InteractComponent component, ExpressView expressView) {
        component.expressView = expressView;
        return expressView;
    }

    public static void refreshVisibility(InteractComponent component) {
        component.applyVisibility();
    }

    public static void postRender(InteractComponent component, JSONObject jSONObject, ViewGroup viewGroup, View view, boolean z) {
        component.renderJson(jSONObject, viewGroup, view, z);
    }

    public static boolean setShown(InteractComponent component, boolean shown) {
        component.shown = shown;
        return shown;
    }

    private void renderJson(JSONObject jSONObject, ViewGroup viewGroup, View view, boolean z) {
        // Posting to the group's queue runs the template build later, on the thread that handles
        // that view's messages, not inside this call.
        viewGroup.post(new RenderTask(this, view, jSONObject, viewGroup, z));
    }

    private void applyVisibility() {
        View view;
        // This only ever shows the content (0 is View.VISIBLE); hiding happens solely in onHide.
        if (this.shown && (view = this.contentView) != null) {
            view.setVisibility(0);
        }
    }

    @Override
    public VideoPlayer getCallback() {
        return this.callback;
    }

    @Override
    public int getViewType() {
        // This value is what the tracker maps record as this component's view type.
        return 1;
    }

    @Override
    public boolean isPointValid(int i, int i2) {
        return AdSettings2.getScreenRule(this.adInfo).isSizeAllowed(i, i2);
    }

    public boolean isReady() {
        return AdSettings2.isScreenRuleValid(this.adInfo);
    }

    public void loadContent(ViewGroup viewGroup, View view, boolean z) {
        // Without a target group nothing is rendered; a report holding the view type and the code
        // 100 is sent through the tracker instead.
        if (viewGroup == null) {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put(TextDecoder.decode(new byte[]{}, 48), getViewType());
            hashMap.put(StringDecoder.decode(new byte[]{}, 176), 100);
            this.tracker.reportMap(false, hashMap);
            return;
        }
        String name = AdSettings2.getScreenRule(this.adInfo).getName();
        String url = AdSettings2.getScreenRule(this.adInfo).getUrl();
        this.state = AdSettings2.getScreenRule(this.adInfo).getVersion();
        JSONObject cached = UgenoAdHelper.getCachedTemplate(name, url);
        // A cached template is used only if it is non-null and has at least one key; an empty
        // object falls through to loading.
        if (cached != null && cached.length() > 0) {
            renderJson(cached, viewGroup, view, z);
        } else {
            UgenoAdHelper.loadTemplate(name, url, new StringCallback() {
                @Override
                public void onResult(String str) {
                    // Any parse or render failure is swallowed, so a bad template produces neither
                    // content nor a failure report.
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        // This may run long after loadContent returns; it reuses the captured
                        // group, view and flag.
                        InteractComponent.this.renderJson(jSONObject, viewGroup, view, z);
                    } catch (Throwable th) {
                    }
                }
            });
        }
    }

    public void release() {
        // With the reference cleared, a later applyVisibility finds no view and does nothing.
        this.contentView = null;
        ExpressView expressView = this.expressView;
        if (expressView != null) {
            expressView.destroy();
        }
    }

    public void setListener(WidgetEventSender widgetEventSender) {
        this.renderer.setCallback(widgetEventSender);
    }
}
