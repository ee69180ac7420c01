package com.kwad.sdk.core.config.item;

/**
 * A config item whose key is not in the tree; it keeps its default.
 */
public class ConfigItemH extends StringValueConfigItem {
    public ConfigItemH() {
        super(null, "");
    }
}
