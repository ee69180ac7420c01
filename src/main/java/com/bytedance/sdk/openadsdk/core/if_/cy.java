/*
 * Declares the class cy, which has no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.if_;

public class cy {
}
