/*
 * Its static forKey takes a key string and a value and does nothing with either.
 */
package com.bytedance.sdk.openadsdk.core.cache;

public class CacheStore {
    public static void forKey(String p0, Object p1) {
    }
}
