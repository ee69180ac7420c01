/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.bytedance.sdk.openadsdk.crash;

public class LogSource {
}
