package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

public class CountdownTextComponent {
}
