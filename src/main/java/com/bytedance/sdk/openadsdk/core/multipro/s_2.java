/*
 * An empty class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.multipro;

public class s_2 {
}
