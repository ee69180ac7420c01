/*
 * Holds a mode string; no method here assigns it, so getMode returns null.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class DownloadSettings {
    private String mode;

    public String getMode() {
        return mode;
    }
}
