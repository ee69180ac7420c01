/*
 * Four public fields are left for callers to set, and a private upY is written only by setUpY. The
 * seven-argument constructor stores none of its arguments, and getViewWidth returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component;

import android.app.Activity;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.render.TemplateLoader;

public class BaseTracker {
    public Object adInfo;
    public Object slotIndex;
    public Object slotTag;
    public TemplateLoader templateLoader;
    /**
     * Holds the last value passed to setUpY; it starts at 0 and no method in the class reads it.
     */
    private float upY;

    public BaseTracker(Activity p0, ViewGroup p1, PlayReporter p2, AdMeta p3, String p4, int p5, AdSettings p6) {
    }

    public BaseTracker() {
    }

    public void getViewWidth(Object p0) {
    }

    public void setUpY(float p0) {
        this.upY = p0;
    }
}
