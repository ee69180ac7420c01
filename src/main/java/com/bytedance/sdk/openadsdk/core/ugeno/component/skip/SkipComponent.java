package com.bytedance.sdk.openadsdk.core.ugeno.component.skip;

public class SkipComponent {
}
