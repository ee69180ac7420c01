/*
 * render takes an object, an int and a request, and does nothing with them.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.model.AdRequest;

public class AdRenderer {
    public void render(Object p0, int p1, AdRequest p2) {
    }
}
