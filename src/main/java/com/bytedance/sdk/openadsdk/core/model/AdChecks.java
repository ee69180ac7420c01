/*
 * Static check on an ad: isExcluded returns false for every ad, null included.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdChecks {
    public static boolean isExcluded(AdInfo4 p0) {
        return false;
    }
}
