/*
 * A string item under the caller's key with an empty default.
 */
package com.kwad.sdk.core.config.item;

public class ConfigItemJ extends StringValueConfigItem {
    public ConfigItemJ(String key) {
        super(key, "");
    }
}
