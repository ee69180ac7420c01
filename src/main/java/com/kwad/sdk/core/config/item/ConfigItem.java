package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.kwad.sdk.core.config.ConfigManager;

import org.json.JSONObject;

/**
 * One config value: a key, a default, the value the config server last gave, kept in preferences.
 */
public abstract class ConfigItem<T> {
    private final String key;
    private final T defaultValue;
    private volatile T value;

    public ConfigItem(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        ConfigManager.register(this);
    }

    public String getKey() {
        return key;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** Takes the value under the key, or the default when the key is absent. */
    public abstract void readFromJson(JSONObject json);

    public abstract void readFrom(SharedPreferences preferences);

    public abstract void writeTo(SharedPreferences.Editor editor);
}
