/*
 * Collects listeners and a renderer through setters and exposes a content node through
 * getContentNode. The five-argument constructor and render keep nothing and call no callback. As a
 * result contentNode stays null, and a RenderCallback passed to render receives neither onError
 * nor onRendered.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressListener;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.RecyclerItem;
import java.util.List;
import org.json.JSONObject;

public class RenderEngine {
    private UgenoClickListener clickListener;
    private com.bytedance.adsdk.ugeno.view.BaseView<View> contentNode;
    private UgenoEventListener eventListener;
    private NativeExpressListener expressListener;
    private PreRenderListener preRenderListener;
    private UgenoRenderer renderer;

    public RenderEngine(Context p0, PlayReporter p1, AdInfo4 p2, String p3, int p4) {
    }

    public RenderEngine() {
    }

    public com.bytedance.adsdk.ugeno.view.BaseView<View> getContentNode() {
        return contentNode;
    }

    /**
     * Takes a JSONObject, a list of recycler items and a RenderCallback; none of them is read, so
     * callers get no completion signal.
     */
    public void render(JSONObject p0, List<RecyclerItem> p1, RenderCallback p2) {
    }

    public void setClickListener(UgenoClickListener p0) {
        this.clickListener = p0;
    }

    public void setEventListener(UgenoEventListener p0) {
        this.eventListener = p0;
    }

    public void setExpressListener(NativeExpressListener p0) {
        this.expressListener = p0;
    }

    public void setPreRenderListener(PreRenderListener p0) {
        this.preRenderListener = p0;
    }

    /**
     * Each setter stores only the reference it gets: calling it again drops the previous object,
     * and passing null clears the field.
     */
    public void setRenderer(UgenoRenderer p0) {
        this.renderer = p0;
    }

}
