package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The started SDK: makes the loaders of ads. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    String getSDKVersion();
}
