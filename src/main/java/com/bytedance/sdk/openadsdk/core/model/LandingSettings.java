/*
 * Holds a mode string that no method here assigns, so getMode returns null.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class LandingSettings {
    private String mode;

    public String getMode() {
        return mode;
    }
}
