/*
 * Wraps an AdLoadListenerAdapter for the reward loader. It takes a loaded ad and a cached video as
 * AdItemDetail, a cache event without an ad, and an error as an int code with a message.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.loader;

import com.bytedance.sdk.openadsdk.bridge.api.load.listener.AdLoadListenerAdapter;
import com.bytedance.sdk.openadsdk.external.model.ad.AdItemDetail;

public class LoadListenerWrapper {
    public LoadListenerWrapper(AdLoadListenerAdapter p0) {
    }

    public LoadListenerWrapper() {
    }

    public void onAdLoaded(AdItemDetail p0) {
    }

    public void onAdVideoCached(AdItemDetail p0) {
    }

    public void onError(int p0, String p1) {
    }

    public void onVideoCached() {
    }
}
