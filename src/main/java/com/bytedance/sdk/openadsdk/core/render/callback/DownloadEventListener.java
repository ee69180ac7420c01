/*
 * Listens for play events through empty onPlayEvent and onPlayFinish hooks that a subclass can
 * override.
 */
package com.bytedance.sdk.openadsdk.core.render.callback;

public class DownloadEventListener {
    public void onPlayEvent(String p0, String p1) {
    }

    public void onPlayFinish() {
    }
}
