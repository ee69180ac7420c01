/*
 * Public adView field for callers to set; the three-argument constructor keeps none of its
 * arguments.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class DeeplinkCallback {
    public Object adView;

    public DeeplinkCallback(UgenoAdView p0, AdInfo4 p1, com.bytedance.adsdk.ugeno.view.BaseView p2) {
    }

    public DeeplinkCallback() {
    }

}
