/*
 * An empty public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.material.model;

public class SplashData {
}
