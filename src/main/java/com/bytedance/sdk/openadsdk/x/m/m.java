/*
 * Declares an empty public class that has no fields or methods.
 */
package com.bytedance.sdk.openadsdk.x.m;

public class m {
}
