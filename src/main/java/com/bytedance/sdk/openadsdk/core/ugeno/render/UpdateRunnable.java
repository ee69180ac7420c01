/*
 * Runnable type whose three-argument constructor stores none of its arguments.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

public class UpdateRunnable implements Runnable {
    public UpdateRunnable(UgenoAdView p0, String p1, com.bytedance.adsdk.ugeno.view.BaseView p2) {
    }

    public UpdateRunnable() {
    }

}
