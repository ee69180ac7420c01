/*
 * An empty class with no declared members.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

public class ListenerHandler {
}
