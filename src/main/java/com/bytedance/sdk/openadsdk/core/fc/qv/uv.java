/*
 * An empty class that declares no members.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

public class uv {
}
