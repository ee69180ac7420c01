/*
 * A public class with no fields, constructors or methods.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

public class FullScreenHost {
}
