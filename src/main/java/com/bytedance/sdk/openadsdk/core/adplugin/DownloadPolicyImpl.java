/*
 * Its create() returns null instead of an AdDownloadController, so callers must check the result.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class DownloadPolicyImpl {
    public static AdDownloadController create() {
        return null;
    }
}
