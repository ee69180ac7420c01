/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package com.bytedance.sdk.openadsdk.core.vf;

public interface s {
}
