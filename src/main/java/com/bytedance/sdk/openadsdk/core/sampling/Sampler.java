package com.bytedance.sdk.openadsdk.core.sampling;

public class Sampler {
    public static boolean shouldSample(float p0, boolean p1) {
        return false;
    }
}
