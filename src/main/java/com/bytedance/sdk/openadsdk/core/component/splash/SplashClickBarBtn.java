/*
 * Empty class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.component.splash;

public class SplashClickBarBtn {
}
