/*
 * Skip hook whose onSkip does nothing unless a subclass overrides it.
 */
package com.bytedance.sdk.openadsdk.action;

public class SkipListener {
    public void onSkip() {
    }
}
