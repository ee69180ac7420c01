/*
 * A string item under the caller's key with an empty default.
 */
package com.kwad.sdk.core.config.item;

public class ConfigItemN extends StringValueConfigItem {
    public ConfigItemN(String key) {
        super(key, "");
    }
}
