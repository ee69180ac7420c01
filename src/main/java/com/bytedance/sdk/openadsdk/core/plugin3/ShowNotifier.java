/*
 * Takes an ad in onShow and returns at once without effect.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class ShowNotifier {
    public static void onShow(AdInfo4 p0) {
    }
}
