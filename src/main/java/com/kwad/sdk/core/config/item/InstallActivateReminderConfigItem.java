/*
 * Holds a four-field reminder model. From the server it is built from the nested object under the
 * key. In preferences it is kept as the model's JSON text, which writeTo produces and readFrom
 * parses back.
 */
package com.kwad.sdk.core.config.item;

import android.content.SharedPreferences;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The install-activate reminder settings; its key is not in the tree, so it keeps its default.
 */
public class InstallActivateReminderConfigItem extends ConfigItem<InstallActivateReminderConfigItem.InstallActivateReminderConfig> {
    public InstallActivateReminderConfigItem() {
        super(null, new InstallActivateReminderConfig());
    }

    @Override
    public void readFromJson(JSONObject json) {
        // A new model replaces the value on every call, whether or not the nested object is
        // present.
        InstallActivateReminderConfig model = new InstallActivateReminderConfig();
        model.parseJson(json == null ? null : json.optJSONObject(getKey()));
        setValue(model);
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        String text = preferences.getString(getKey(), null);
        // With no kept text, the current value stays, which starts as the default model.
        if (text == null) {
            return;
        }
        // The value is set only after the text parses, so invalid JSON in preferences is skipped
        // and the value is left as it was.
        try {
            InstallActivateReminderConfig model = new InstallActivateReminderConfig();
            model.parseJson(new JSONObject(text));
            setValue(model);
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        editor.putString(getKey(), getValue().toJson().toString());
    }

    @KsJson
    public static class InstallActivateReminderConfig extends ResponseModel {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
