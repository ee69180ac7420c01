package com.bytedance.sdk.openadsdk.core.component.reward.controller.result;

public class EndCardResult {
}
