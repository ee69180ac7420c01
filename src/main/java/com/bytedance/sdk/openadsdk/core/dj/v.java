/*
 * An empty class; it declares no members beyond the implicit constructor.
 */
package com.bytedance.sdk.openadsdk.core.dj;

public class v {
}
