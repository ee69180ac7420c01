package com.bytedance.adsdk.ugeno.animation;

/** Where a {@link ViewEventCounter} sends its image-load totals. */
public interface Sender {
}
