/*
 * Declares an empty public class with no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class vf_2 {
}
