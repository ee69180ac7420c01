/*
 * Declares the public class s, which has no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.s;

public class s {
}
