/*
 * The base of the other string config items. It takes the key's string from the server JSON, or
 * the default when the JSON is null or lacks the key, and keeps it in preferences as a string.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class StringValueConfigItem extends ConfigItem<String> {
    public StringValueConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }

    public StringValueConfigItem(String key) {
        this(key, "");
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optString(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        setValue(preferences.getString(getKey(), getDefaultValue()));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), getValue());
    }
}
