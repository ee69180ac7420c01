/*
 * Two public static Object fields with no assignment here, so both read null.
 */
package com.bytedance.sdk.openadsdk.core.multipro;

public class ProviderConfig {
    public static Object PageEntry;
    public static Object baseUri;
}
