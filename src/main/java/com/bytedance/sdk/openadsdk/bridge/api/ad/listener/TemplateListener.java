package com.bytedance.sdk.openadsdk.bridge.api.ad.listener;

import com.bytedance.sdk.openadsdk.api.model.ad.AdItemSummary;

import java.util.List;

/** Told the template ads a load brought, or its error. */
public interface TemplateListener {
    void onError(int code, String message);

    void onAdsLoaded(List<AdItemSummary> ads);
}
