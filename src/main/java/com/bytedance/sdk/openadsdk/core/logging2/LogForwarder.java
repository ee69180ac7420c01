package com.bytedance.sdk.openadsdk.core.logging2;

public class LogForwarder {
}
