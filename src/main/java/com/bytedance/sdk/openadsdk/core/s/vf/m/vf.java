/*
 * Empty type with no members, usable only as a type reference.
 */
package com.bytedance.sdk.openadsdk.core.s.vf.m;

public class vf {
}
