package com.bytedance.sdk.openadsdk.core;

public class CacheAdParser {
    public static com.bytedance.sdk.openadsdk.core.CacheAdParser.CachedAd CachedAd;

    public static class CachedAd {
    }
}
