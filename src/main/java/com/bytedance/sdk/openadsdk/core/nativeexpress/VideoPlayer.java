package com.bytedance.sdk.openadsdk.core.nativeexpress;

/** Marks a web view client of an express video: the landing page's request blocking does not apply to it. */
public interface VideoPlayer {
}
