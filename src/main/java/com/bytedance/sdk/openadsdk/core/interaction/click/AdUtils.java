package com.bytedance.sdk.openadsdk.core.interaction.click;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdUtils {
    /** How the ad's click is handled (its interaction type), 0 for no ad. */
    public static int getInteractionType(AdInfo4 p0) {
        return p0 != null ? p0.getInteractionType() : 0;
    }
}
