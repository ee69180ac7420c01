package com.bytedance.sdk.openadsdk.bridge.api.load.listener;

import com.bytedance.sdk.openadsdk.external.model.ad.AdItemDetail;

/** A load listener with every callback empty: a caller overrides those it waits on. */
public class AdLoadListenerAdapter {
    public AdLoadListenerAdapter(Object p0) {
    }

    public AdLoadListenerAdapter() {
    }

    public void onError(int code, String message) {
    }

    public void onAdLoaded(AdItemDetail ad) {
    }

    public void onVideoCached() {
    }

    public void onAdVideoCached(AdItemDetail ad) {
    }
}
