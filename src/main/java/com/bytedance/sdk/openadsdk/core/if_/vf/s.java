/*
 * Declares the class s in this package, which has no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.if_.vf;

public class s {
}
