package com.bytedance.sdk.openadsdk.extra;

public class AdExtraUtils {
}
