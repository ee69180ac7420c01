/*
 * An empty class; nothing is declared inside it.
 */
package com.bytedance.sdk.openadsdk.core.fc.m.m;

public class x {
}
