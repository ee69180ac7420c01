/*
 * A true/false config item. It takes the JSON value, or the default when the JSON is null or lacks
 * the key, and keeps it in preferences as a boolean under the same key.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class BooleanConfigItem extends ConfigItem<Boolean> {
    public BooleanConfigItem(String key, boolean defaultValue) {
        super(key, defaultValue);
    }

    /**
     * Without an explicit default, the item starts as false.
     */
    public BooleanConfigItem(String key) {
        this(key, false);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getBoolean(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putBoolean(getKey(), getValue());
    }
}
