package com.bytedance.sdk.openadsdk.core.ugeno.express;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.animation.TreeBuilder;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.adexpress.timer.AdResult;
import com.bytedance.sdk.component.adexpress.timer.LoadCallback;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

/** A ugeno template drawn for an ad: the template's view tree, its values read from the ad's data. */
public class ExpressView {
    private final Context context;
    private final JSONObject template;
    private final AdInfo4 adInfo;
    private BaseView<View> root;
    private AdResult renderInfo;

    public ExpressView(Context context, JSONObject template, AdInfo4 adInfo) {
        this.context = context;
        this.template = template;
        this.adInfo = adInfo;
    }

    /** Builds the view tree on the calling (main) thread; the callback gets the view and its size (dp), or -1. */
    public void render(LoadCallback callback) {
        TreeBuilder builder = new TreeBuilder(context);
        root = builder.buildViewFromJson(template);
        if (root == null || root.getView() == null) {
            renderInfo = new AdResult(false, 0, 0, -1, "no view in the template");
            callback.onError(renderInfo.getCode(), renderInfo.getMessage());
            return;
        }
        builder.rebuildView(adInfo != null ? adInfo.toJson() : new JSONObject());
        renderInfo = new AdResult(true, toDp(root.getWidth()), toDp(root.getHeight()), 0, null);
        callback.onSuccess(root.getView(), renderInfo);
    }

    private int toDp(int px) {
        return px > 0 ? ScreenUtils2.pxToDp(context, px) : 0;
    }

    public AdResult getRenderInfo() {
        return renderInfo;
    }

    public void destroy() {
        if (root != null) {
            ScreenUtils2.removeFromParent(root.getView());
            root = null;
        }
    }
}
