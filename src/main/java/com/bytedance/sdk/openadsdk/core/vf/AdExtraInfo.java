package com.bytedance.sdk.openadsdk.core.vf;

/** A load listener that tells when the media asked for the load (its log entry's update time). */
public interface AdExtraInfo {
    long getExtraInfo();
}
