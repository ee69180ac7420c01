package com.bytedance.sdk.openadsdk.core.dislike;

public class DislikeManager {
}
