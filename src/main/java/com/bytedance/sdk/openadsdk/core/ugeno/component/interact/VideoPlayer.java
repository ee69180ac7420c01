/*
 * Five lifecycle-named hooks, including onStateChange(boolean); each is empty unless a subclass
 * overrides it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public class VideoPlayer {
    public void onHide() {
    }

    public void onRender() {
    }

    public void onShow() {
    }

    public void onStart() {
    }

    public void onStateChange(boolean p0) {
    }
}
