package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

/** A ugeno ad view that plays the ads' videos: a click on one of its ads marks the ad as played from it. */
public interface VideoPlayAdView {
}
