/*
 * A class with no members; BaseRenderer.setVideoModel hands an instance on to the ad controller.
 */
package com.bytedance.sdk.openadsdk.interaction.api.nativead.bridge;

public class VideoEventListener {
}
