/*
 * An empty class; one of the vf overloads in kk.m.s.s takes an instance of it.
 */
package com.bytedance.sdk.openadsdk.qv.vf.s.vf;

public class vf {
}
