/*
 * Memberless class in the settings package that carries no state or behaviour.
 */
package com.bytedance.sdk.openadsdk.core.settings;

public class SettingEntry {
}
