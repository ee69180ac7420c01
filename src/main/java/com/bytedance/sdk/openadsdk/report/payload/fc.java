package com.bytedance.sdk.openadsdk.report.payload;

public class fc {
}
