/*
 * An empty public class; its body declares nothing.
 */
package com.bytedance.sdk.component.utils;

public class x {
}
