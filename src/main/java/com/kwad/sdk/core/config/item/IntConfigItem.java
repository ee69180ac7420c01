/*
 * An int config item. It takes the JSON key's value, or the default when the JSON is null or the
 * key is absent, and keeps it in preferences as an int under the same key.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class IntConfigItem extends ConfigItem<Integer> {
    public IntConfigItem(String key, int defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optInt(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getInt(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putInt(getKey(), getValue());
    }
}
