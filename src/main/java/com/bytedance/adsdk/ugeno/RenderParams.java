package com.bytedance.adsdk.ugeno;

import android.graphics.Canvas;

import com.bytedance.adsdk.ugeno.animation.AnimationNode;
import com.bytedance.adsdk.ugeno.animation.RippleParams;

/**
 * A rendered template node: it draws the host's ripple and runs the actions sent to it.
 */
public interface RenderParams {
    void onDraw(Canvas canvas, RippleParams params);

    void handleAction(AnimationNode animation);
}
