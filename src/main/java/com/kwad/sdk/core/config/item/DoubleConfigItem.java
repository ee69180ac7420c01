/*
 * A double config item read from the server JSON. It is kept in preferences, which have no double
 * type, in the form shown below.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONObject;

public class DoubleConfigItem extends ConfigItem<Double> {
    public DoubleConfigItem(String key, double defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        setValue(json == null ? getDefaultValue() : json.optDouble(getKey(), getDefaultValue()));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        // The value is stored as its raw 64-bit pattern in a long, so it comes back exactly: 0.1
        // reads back as 0.1 with no rounding.
        setValue(Double.longBitsToDouble(preferences.getLong(getKey(), Double.doubleToLongBits(getDefaultValue()))));
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putLong(getKey(), Double.doubleToLongBits(getValue()));
    }
}
