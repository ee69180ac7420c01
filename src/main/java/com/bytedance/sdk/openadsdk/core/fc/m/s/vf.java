/*
 * A class with no declared members beyond the implicit constructor.
 */
package com.bytedance.sdk.openadsdk.core.fc.m.s;

public class vf {
}
