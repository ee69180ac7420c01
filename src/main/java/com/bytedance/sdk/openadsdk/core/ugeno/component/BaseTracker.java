package com.bytedance.sdk.openadsdk.core.ugeno.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.render.LoadResultCallback;

import org.json.JSONObject;

/**
 * A ugeno overlay over an ad's view: it keeps the ad, its slot index and tag, and the template loader that
 * builds the overlay into the container. A subclass fills the template's data (onDataReady), finds its nodes
 * once the overlay is built (bindView) and lets go of them (release).
 */
public class BaseTracker {
    public Activity activity;
    public ViewGroup container;
    public AdInfo4 adInfo;
    public int slotIndex;
    public String slotTag;
    public AdSettings settings;
    public TemplateLoader templateLoader;
    private BaseView<View> overlay;

    public BaseTracker(Activity activity, ViewGroup container, PlayReporter errorListener, AdInfo4 adInfo, String tag,
                       int index, AdSettings settings) {
        this.activity = activity;
        this.container = container;
        this.adInfo = adInfo;
        this.slotTag = tag;
        this.slotIndex = index;
        this.settings = settings;
        this.templateLoader = new TemplateLoader(activity, errorListener, tag, index);
    }

    /** Builds the overlay template with the subclass's data and puts it over the container. */
    public void load(JSONObject template) {
        JSONObject data = new JSONObject();
        onDataReady(data);
        templateLoader.load(template, data, new LoadResultCallback() {
            @Override
            public void onSuccess(com.bytedance.adsdk.ugeno.view.BaseView<View> view) {
                overlay = view;
                if (container != null && view.getView() != null) {
                    container.addView(view.getView());
                }
                bindView(view);
            }
        });
    }

    public void onDataReady(JSONObject data) {
    }

    public void bindView(BaseView<View> baseView) {
    }

    /** Takes the overlay off the container. */
    public void release() {
        if (overlay != null && container != null && overlay.getView() != null) {
            container.removeView(overlay.getView());
        }
        overlay = null;
    }
}
