/*
 * Declares PluginListener, a public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.plugin2;

public class PluginListener {
}
