package com.bytedance.sdk.openadsdk;

/** Whether an ad is requested to be shown at once (LOAD) or kept for later (PRELOAD). */
public enum TTAdLoadType {
    UNKNOWN,
    LOAD,
    PRELOAD
}
