/*
 * Declares MapInterceptor, a class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.interaction.listener;

public class MapInterceptor {
}
