package com.bytedance.sdk.openadsdk.api.model.ad;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** A template (express) ad the SDK loaded: the public express ad, as the core's loaders hand it on. */
public interface AdItemSummary extends TTNativeExpressAd {
}
