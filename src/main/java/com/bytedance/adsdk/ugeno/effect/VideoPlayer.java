package com.bytedance.adsdk.ugeno.effect;

import com.bytedance.adsdk.ugeno.animation.RippleParams;

/** A host view whose effect values (0..1) the node's effect animations drive. */
public interface VideoPlayer extends RippleParams {
    float getStretch();

    float getShine();

    float getRubIn();
}
