/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.uv;

public class s {
}
