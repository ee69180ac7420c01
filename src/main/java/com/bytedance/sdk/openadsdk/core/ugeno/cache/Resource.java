/*
 * Empty type in the cache package with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.cache;

public class Resource {
}
