package com.bytedance.sdk.openadsdk.playback;

/** The video caches by play mode (x/s/qv): 0 plays while the file is cached, 1 plays the whole cached file. */
public class v {
    private static final com.bykv.vk.openvk.component.video.api.vf.s[] CACHES = {
            new com.bykv.vk.openvk.component.video.api.vf.s(), new com.bykv.vk.openvk.component.video.api.vf.s()};
    private static volatile int lastMode;

    public static com.bykv.vk.openvk.component.video.api.vf.s vf(int playMode) {
        lastMode = playMode == 1 ? 1 : 0;
        return CACHES[lastMode];
    }

    /** The play mode of the last cache asked for. */
    public static int qv() {
        return lastMode;
    }
}
