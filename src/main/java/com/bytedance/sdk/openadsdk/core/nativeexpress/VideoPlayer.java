/*
 * An empty class: no fields or methods beyond those of Object.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class VideoPlayer {
}
