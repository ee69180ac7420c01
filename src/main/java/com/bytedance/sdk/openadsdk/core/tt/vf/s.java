/*
 * Empty class in this package with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.tt.vf;

public class s {
}
