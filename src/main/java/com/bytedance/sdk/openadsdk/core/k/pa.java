/*
 * Declares the class pa, which has no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.k;

public class pa {
}
