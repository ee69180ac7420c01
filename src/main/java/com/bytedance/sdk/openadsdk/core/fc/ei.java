package com.bytedance.sdk.openadsdk.core.fc;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.fc.click.DownloadAdBridge;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** Makes the splash's download widget over the ad's download bridge (as ComponentFactory.create makes the bridge). */
public class ei {
    public static com.bytedance.sdk.openadsdk.core.fc.s.m vf(Context context, AdInfo4 ad, String slotId, boolean playable) {
        return ad == null ? null : new com.bytedance.sdk.openadsdk.core.fc.s.m(new DownloadAdBridge(context, ad, slotId, playable));
    }
}
