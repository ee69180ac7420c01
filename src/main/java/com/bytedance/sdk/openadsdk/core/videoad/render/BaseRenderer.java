/*
 * Provides click and render hooks that do nothing; renderAd ignores its map and listener and
 * always returns 0.
 */
package com.bytedance.sdk.openadsdk.core.videoad.render;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import java.util.Map;

public class BaseRenderer {
    public void afterClick() {
    }

    public void beforeClick() {
    }

    public void getInstance() {
    }

    public void getNetworkPolicy(int p0) {
    }

    public int renderAd(Map<String, Object> p0, AdClickListener p1) {
        return 0;
    }
}
