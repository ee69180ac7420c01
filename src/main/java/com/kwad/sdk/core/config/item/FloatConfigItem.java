/*
 * A float config item read from the server JSON and kept in preferences as a float.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class FloatConfigItem extends ConfigItem<Float> {
    public FloatConfigItem(String key, float defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        // JSON numbers arrive as double and are narrowed, so 0.1 becomes the nearest float, about
        // 0.100000001.
        setValue(json == null ? getDefaultValue() : (float) json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getFloat(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putFloat(getKey(), getValue());
    }
}
