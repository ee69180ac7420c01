/*
 * Declares no fields, methods or constructors of its own, so it holds nothing.
 */
package com.bytedance.sdk.openadsdk.config.defaults;

public class DefaultCounts {
}
