/*
 * Declares InteractionCallback, an interface with no methods to implement.
 */
package com.bytedance.sdk.openadsdk.core.interaction;

public interface InteractionCallback {
}
