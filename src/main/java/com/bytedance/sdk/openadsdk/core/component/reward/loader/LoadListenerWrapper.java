package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.bridge.api.load.listener.AdLoadListenerAdapter;
import com.bytedance.sdk.openadsdk.external.model.ad.AdItemDetail;

/** Passes a loader's results on to the listener it wraps. */
public class LoadListenerWrapper {
    private final AdLoadListenerAdapter listener;

    public LoadListenerWrapper(AdLoadListenerAdapter p0) {
        this.listener = p0;
    }

    public LoadListenerWrapper() {
        this(null);
    }

    public void onAdLoaded(AdItemDetail p0) {
        if (listener != null) {
            listener.onAdLoaded(p0);
        }
    }

    public void onAdVideoCached(AdItemDetail p0) {
        if (listener != null) {
            listener.onAdVideoCached(p0);
        }
    }

    public void onError(int p0, String p1) {
        if (listener != null) {
            listener.onError(p0, p1);
        }
    }

    public void onVideoCached() {
        if (listener != null) {
            listener.onVideoCached();
        }
    }
}
