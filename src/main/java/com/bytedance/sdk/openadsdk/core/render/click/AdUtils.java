/*
 * Takes an ad in getInteractionType, which returns void and has no effect, so it yields no value.
 */
package com.bytedance.sdk.openadsdk.core.render.click;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdUtils {
    public static void getInteractionType(AdInfo4 p0) {
    }
}
