package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class NativeLandingStrategy {
}
