/*
 * Keeps a script's JSON object whole: parsing stores the incoming object itself, and serializing
 * copies each top-level key of it into the output.
 */
package com.kwad.components.core.webview.tachikoma.model;

import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import org.json.JSONObject;

import java.util.Iterator;

/** The extra data that a page's script hands over, kept as it came. */
@KsJson
public class ExtraInfo extends ResponseModel {
    public JSONObject data = new JSONObject();

    @Override
    public void afterParseJson(@Nullable JSONObject json) {
        // Stores the parsed object's reference rather than a copy, so changes made through either
        // are shared.
        data = json;
    }

    @Override
    public void afterToJson(JSONObject json) {
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            try {
                // A put failure for one key is swallowed, so the remaining keys are still copied.
                json.put(key, data.opt(key));
            } catch (org.json.JSONException ignored) {
            }
        }
    }
}
