/*
 * Declares vf_2, a public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.q.vf;

public class vf_2 {
}
