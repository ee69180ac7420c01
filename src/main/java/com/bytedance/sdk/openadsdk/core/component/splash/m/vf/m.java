/*
 * A public class with no fields, methods or declared constructors.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.m.vf;

public class m {
}
