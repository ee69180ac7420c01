/*
 * Load, show and close callbacks plus reportEvent, which takes an ad, a string and JSON, and every
 * body here is empty.
 */
package com.bytedance.sdk.openadsdk.core.loader.api;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class RewardListener {
    public void onAdClosed() {
    }

    public void onAdShow() {
    }

    public void onLoadSuccess() {
    }

    public void reportEvent(AdInfo4 p0, String p1, JSONObject p2) {
    }
}
