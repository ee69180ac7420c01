/*
 * Told by AnimationController when its animator starts and ends.
 */
package com.bytedance.adsdk.ugeno.animation;

public interface AnimationCallback {
    void onAnimationStart();

    void onAnimationEnd();
}
