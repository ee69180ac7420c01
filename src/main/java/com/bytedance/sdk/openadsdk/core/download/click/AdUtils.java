/*
 * One static getType, which returns 0 for any AdInfo4, null included.
 */
package com.bytedance.sdk.openadsdk.core.download.click;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdUtils {
    public static int getType(AdInfo4 p0) {
        return 0;
    }
}
