/*
 * A string item whose key and default both come from the caller.
 */
package com.kwad.sdk.core.config.item;

public class ConfigItemP extends StringValueConfigItem {
    public ConfigItemP(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
