/*
 * A string-list config item. From the server it takes the JSON array under the key, and in
 * preferences it is kept as that array's JSON text.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class StringListConfigItem extends ConfigItem<List<String>> {
    public StringListConfigItem(String key, List<String> defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public void readFromJson(JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray(getKey());
        // A missing key, a null JSON or a non-array value falls back to the default list.
        setValue(array == null ? getDefaultValue() : toList(array));
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        String text = preferences.getString(getKey(), null);
        // With nothing kept, the current value stays. Kept text that fails to parse resets the
        // value to the default.
        if (text == null) {
            return;
        }
        try {
            setValue(toList(new JSONArray(text)));
        } catch (JSONException e) {
            setValue(getDefaultValue());
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), new JSONArray(getValue()).toString());
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            // optString turns each element into text, so the number 3 becomes "3".
            list.add(array.optString(i));
        }
        return list;
    }
}
