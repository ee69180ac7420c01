package com.bytedance.adsdk.ugeno.animation;

/** Where a {@link ViewEventCounter} reports once a tree's images are loaded. */
public interface Reporter {
}
