/*
 * An empty class, separate from the class of the same name in feedcache.callback.
 */
package com.bytedance.sdk.openadsdk.core.feedcache.intercept;

public class MaterialData {
}
