/*
 * Two no-op hooks, onCacheHit and onComplete, that a subclass can override.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.control;

public class SplashMaterialLoader<T0, T1> {
    public void onCacheHit() {
    }

    public void onComplete() {
    }
}
