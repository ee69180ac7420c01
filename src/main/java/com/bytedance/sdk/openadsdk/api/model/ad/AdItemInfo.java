package com.bytedance.sdk.openadsdk.api.model.ad;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/** A feed (native) ad the SDK loaded: the public feed ad, as the core's loaders hand it on. */
public interface AdItemInfo extends TTFeedAd {
}
