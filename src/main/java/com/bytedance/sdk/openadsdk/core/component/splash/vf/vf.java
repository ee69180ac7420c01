/*
 * A public class with no members beyond the implicit constructor.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.vf;

public class vf {
}
