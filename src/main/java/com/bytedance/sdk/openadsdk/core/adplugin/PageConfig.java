/*
 * Carries one filter flag, read by isFilterEnabled; nothing here sets it, so it reads false.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class PageConfig {
    private boolean filterEnabled;

    public boolean isFilterEnabled() {
        return filterEnabled;
    }
}
