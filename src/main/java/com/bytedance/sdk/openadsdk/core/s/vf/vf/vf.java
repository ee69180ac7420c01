/*
 * Empty class in its own package, declaring no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.s.vf.vf;

public class vf {
}
