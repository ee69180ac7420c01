/*
 * Static execute and submit take a NamedRunnable, but both bodies are empty, so it never runs.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.component.threadpool.NamedRunnable;

public class VideoPlayer {
    public static void execute(NamedRunnable p0) {
    }

    public static void submit(NamedRunnable p0) {
    }
}
