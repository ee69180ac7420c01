package com.kwad.sdk.core.config.item;

/**
 * A string config value; {@code fromJsonObject} items hold an object's text rather than a plain string.
 */
public class StringConfigItem extends StringValueConfigItem {
    public StringConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public StringConfigItem(String key, String defaultValue, boolean fromJsonObject) {
        super(key, defaultValue);
    }
}
