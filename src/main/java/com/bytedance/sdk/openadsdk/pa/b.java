/*
 * An empty class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.pa;

public class b {
}
