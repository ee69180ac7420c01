/*
 * An empty class; one of the vf overloads in kk.m.s.s takes it.
 */
package com.bytedance.sdk.openadsdk.kk.m.vf;

public class s {
}
