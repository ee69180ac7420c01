package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

/** Told when the splash's countdown has run out. */
public interface vf {
    void vf();
}
