/*
 * An empty class with no members of its own.
 */
package com.bytedance.sdk.openadsdk.kk.m.s;

public class fc {
}
