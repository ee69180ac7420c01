/*
 * A public class with no fields or methods; Java supplies its no-argument constructor.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

public class s {
}
