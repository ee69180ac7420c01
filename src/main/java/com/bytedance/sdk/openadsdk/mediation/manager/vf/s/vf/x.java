/*
 * An empty class; s.tt in kk.m.s returns this type.
 */
package com.bytedance.sdk.openadsdk.mediation.manager.vf.s.vf;

public class x {
}
