/*
 * One static method, v(), which returns null rather than an ni instance, so callers must check for
 * null.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.ni;

public class if_ {
    public static ni v() {
        return null;
    }
}
