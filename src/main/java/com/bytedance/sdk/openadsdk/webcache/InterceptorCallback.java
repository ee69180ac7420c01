package com.bytedance.sdk.openadsdk.webcache;

public class InterceptorCallback {
}
