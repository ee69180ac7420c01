package com.bytedance.sdk.openadsdk.bridge.api.ad.listener;

import com.bytedance.sdk.openadsdk.api.model.ad.AdItemInfo;

import java.util.List;

/** Told the feed ads a load brought, or its error. */
public interface FeedListener {
    void onError(int code, String message);

    void onAdsLoaded(List<AdItemInfo> ads);
}
