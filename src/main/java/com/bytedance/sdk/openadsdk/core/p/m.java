/*
 * Declares the public class m in package core.p, which has no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.p;

public class m {
}
