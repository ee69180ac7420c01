/*
 * A class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.fc.m;

public class cy {
}
