/*
 * parseAdType returns 0 for every string, null included.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressAdUtils {
    public static int parseAdType(String p0) {
        return 0;
    }
}
