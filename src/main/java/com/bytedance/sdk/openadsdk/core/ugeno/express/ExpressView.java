/*
 * render takes a load callback and destroy takes nothing; both return without acting and never
 * call the callback.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express;

import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.ComponentLoadCallback;

public class ExpressView {
    public void destroy() {
    }

    public void render(ComponentLoadCallback p0) {
    }
}
