package com.bytedance.sdk.openadsdk.report.counter;

public class StatusFlags {
}
