/*
 * A long config item. It takes the JSON key's value, or the default when the JSON is null or lacks
 * the key, and keeps it in preferences as a long.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class LongConfigItem extends ConfigItem<Long> {
    public LongConfigItem(String key, long defaultValue) {
        super(key, defaultValue);
    }

    /**
     * Without an explicit default, the item starts at 0.
     */
    public LongConfigItem(String key) {
        this(key, 0L);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optLong(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getLong(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), getValue());
    }
}
