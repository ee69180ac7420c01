/*
 * An empty class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.kk.m.m;

public class s {
}
