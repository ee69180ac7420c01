package com.bytedance.sdk.openadsdk.core.runtime;

public class RuntimeState {
}
