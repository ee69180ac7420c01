/*
 * Decides whether a show is allowed by loading a ShowFrequency record from SharedPreferences and
 * letting it apply the configured hour interval and count limit. The updated record is saved only
 * when the answer is yes. When the checked entry is absent, the call counts as a first show and is
 * allowed.
 */
package com.kwad.components.core.limit;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;

import org.json.JSONObject;

import shield.strings.runtime.text.codec.TextDecoder;

public final class FrequencyStore {

    public static boolean checkFrequency(Context context) {
        boolean allow;
        // A null context refuses the show without touching storage.
        if (context == null) {
            return false;
        }

        SharedPreferences prefs = context.getSharedPreferences(
                TextDecoder.decode(new byte[]{}, 71), 0);
        ShowFrequency frequency = new ShowFrequency();

        if (prefs.contains(StringDecoder.decode(new byte[]{}, 42))) {
            String json = prefs.getString(TextDecoder.decode(new byte[]{}, 129), null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // If the JSON is malformed, the record keeps its defaults with lastShowTime 0,
                    // so shouldShow treats it as a first show and allows it.
                    frequency.parseJson(new JSONObject(json));
                } catch (Exception e) {
                    LogManager.printStackTraceOnly(e);
                }
            }

            allow = frequency.shouldShow(AppConfigManager.getShowIntervalHours(), AppConfigManager.getShowCountLimit());
            LogManager.debug(StringDecoder.decode(new byte[]{}, 2),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 48))
                            .append(allow)
                            .toString());
        } else {
            LogManager.debug(TextDecoder.decode(new byte[]{}, 117),
                    TextDecoder.decode(new byte[]{}, 206));
            frequency.recordShow();
            allow = true;
        }

        // shouldShow and recordShow change the record only in memory. It is persisted only on
        // approval, so a refused check leaves the stored count and time unchanged.
        if (allow) {
            prefs.edit().putString(TextDecoder.decode(new byte[]{}, 145),
                    frequency.toJson().toString()).apply();
        }
        return allow;
    }
}
