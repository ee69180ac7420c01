package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * What a click on an ad's view does outside the feed renderers (a template component, a reward dialog): it reports
 * the click and opens the ad. Its parts (the click report's parameters, the download handler, the report check)
 * are made on first ask and kept, one of each type.
 */
public class AdClickListener {
    private final Context context;
    private final AdInfo4 ad;
    private final String tag;
    private final int scene;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private View dislikeView;

    /** The place is the event tag (a String) or the view the ad shows in; the scene is the ad's type code. */
    public AdClickListener(Context context, AdInfo4 ad, Object place, int scene) {
        this.context = context;
        this.ad = ad;
        this.tag = place instanceof String ? (String) place : SystemUtils.getEventTag(ad);
        this.scene = scene;
    }

    public AdInfo4 getAd() {
        return ad;
    }

    public int getScene() {
        return scene;
    }

    /** The part of the type (made with its no-argument constructor on first ask), or null when it cannot be made. */
    public synchronized <T> T getComponent(Class<T> type) {
        Object part = components.get(type);
        if (part == null) {
            try {
                part = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            components.put(type, part);
        }
        return type.cast(part);
    }

    public <T> T getHandler(Class<T> type) {
        return getComponent(type);
    }

    /** A click on the view: reported, then the ad opens. */
    public void onClick(View view, ClickConfig config) {
        if (view != null && view == dislikeView) {
            return;
        }
        trackClick(view, config);
        com.bytedance.sdk.openadsdk.core.s.vf.vf.vf splashPart =
                (com.bytedance.sdk.openadsdk.core.s.vf.vf.vf) components.get(com.bytedance.sdk.openadsdk.core.s.vf.vf.vf.class);
        if (splashPart != null) {
            splashPart.onClick(view, ad == null ? 0 : ad.getInteractionType());
        }
        PlaybackController.openAd(context, ad);
    }

    /** The dislike view: a click on it is not a click on the ad. */
    public void s(View dislikeView) {
        this.dislikeView = dislikeView;
    }

    /** A click the code makes (no view was touched). */
    public void performClick(Object source, ClickConfig config) {
        onClick(source instanceof View ? (View) source : null, config);
    }

    /** Reports a click without opening the ad. */
    public void trackClick(Object source, ClickConfig config) {
        if (ad != null) {
            com.bytedance.sdk.openadsdk.core.s.vf.m.vf extrasPart =
                    (com.bytedance.sdk.openadsdk.core.s.vf.m.vf) components.get(com.bytedance.sdk.openadsdk.core.s.vf.m.vf.class);
            if (extrasPart == null) {
                AdStatsReporter.reportBasic(ad, tag, "click");
            } else {
                AdStatsReporter.reportMap(ad, tag, "click", extrasPart.getExtras());
            }
        }
    }
}
