/*
 * Holds video settings that nothing here assigns, so getVideoSettings returns null.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;

public class ExpressVideoView {
    private AdSettings videoSettings;

    public AdSettings getVideoSettings() {
        return videoSettings;
    }
}
