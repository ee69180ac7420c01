/*
 * An empty class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.q;

public class s {
}
