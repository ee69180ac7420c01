/*
 * add and clear have empty bodies, so no listener is kept between calls.
 */
package com.bytedance.sdk.openadsdk.core.interaction.download;

public class DownloadListenerGroup {
    public void add(DownloadEventListener p0) {
    }

    public void clear() {
    }
}
