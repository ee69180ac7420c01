package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A config value of any JSON type, kept as the server gave it; not kept in preferences.
 */
public class GenericConfigItem<T> extends ConfigItem<T> {
    public GenericConfigItem(String key) {
        super(key, null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? null : (T) json.opt(getKey()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
    }
}
