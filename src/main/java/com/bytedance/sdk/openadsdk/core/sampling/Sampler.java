package com.bytedance.sdk.openadsdk.core.sampling;

public class Sampler {
    /** Whether this occurrence is sampled at the rate (0 none, 1 all); {@code always} samples it in any case. */
    public static boolean shouldSample(float rate, boolean always) {
        if (always || rate >= 1f) {
            return true;
        }
        return rate > 0f && Math.random() < rate;
    }
}
