/*
 * onConfirm and onFallback callbacks, both with empty bodies.
 */
package com.bytedance.sdk.openadsdk.core.interaction.click.callback;

public class LandingCallback {
    public void onConfirm() {
    }

    public void onFallback() {
    }
}
