/*
 * Two layout ids exposed by getters; nothing here sets them, so both read 0.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.api.nativead.bridge;

public class MediationViewBinder {
    private int logoLayoutId;
    private int mediaViewId;

    public int getLogoLayoutId() {
        return logoLayoutId;
    }

    public int getMediaViewId() {
        return mediaViewId;
    }
}
