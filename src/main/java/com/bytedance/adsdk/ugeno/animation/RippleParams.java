package com.bytedance.adsdk.ugeno.animation;

/** The ripple progress (0..1) that a host view animates. */
public interface RippleParams {
    float getRipple();
}
