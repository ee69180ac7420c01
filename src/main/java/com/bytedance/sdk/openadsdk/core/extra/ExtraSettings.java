/*
 * One static loadSettings method whose body is empty, so calling it loads nothing.
 */
package com.bytedance.sdk.openadsdk.core.extra;

public class ExtraSettings {
    public static void loadSettings() {
    }
}
