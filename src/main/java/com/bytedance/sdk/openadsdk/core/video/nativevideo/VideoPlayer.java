/*
 * Reports two private flags, complete and ready, both false by default.
 */
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class VideoPlayer {
    private boolean complete;
    private boolean ready;

    public boolean isComplete() {
        return complete;
    }

    public boolean isReady() {
        return ready;
    }
}
