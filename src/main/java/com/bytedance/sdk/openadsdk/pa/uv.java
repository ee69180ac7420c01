/*
 * An empty class, declaring no fields, constructors or methods.
 */
package com.bytedance.sdk.openadsdk.pa;

public class uv {
}
