/*
 * A class with no members, distinct from the click callback LandingCallback that declares methods.
 */
package com.bytedance.sdk.openadsdk.core.landing.click.callback;

public class LandingCallback {
}
