/*
 * Builds one outgoing action record as a JSON object. It copies the environment's common
 * parameters first, then writes the app id, the scene, the originating event's timestamp and a
 * newly generated action id.
 */
package com.kwad.sdk.report;

import androidx.annotation.NonNull;

import com.strings.cipher.util.StringCipher;

import app.text.crypto.codec.strings.StringDecoder;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

public final class ActionEvent implements Jsonable {

    public JSONObject params = new JSONObject();
    public String actionId;

    public ActionEvent(String appId, String scene, ReportEvent event) {
        // A fresh random UUID for each instance, so two actions built from the same ReportEvent
        // still get distinct ids.
        this.actionId = UUID.randomUUID().toString();

        Environment2 environment = RuleEngine.getInstance().getEnvironment();
        JSONObject base = environment.getCommonParams();
        Iterator<String> keys = base.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = base.opt(key);
            JsonHelper.putValue(params, key, value);
        }

        // The four event keys are written after the common parameters have been copied in.
        JsonHelper.putValue(params, StringDecoder.decode(new byte[]{}, 216), appId);
        JsonHelper.putValue(params, StringDecoder.decode(new byte[]{}, 220), scene);
        JsonHelper.putValue(params, StringDecoder.decode(new byte[]{}, 225), event.timestamp);
        JsonHelper.putValue(params, StringCipher.decode(new byte[]{}, 240), actionId);
    }

    @Override
    @NonNull
    public final String toString() {
        return this.params.toString();
    }

    @Override
    public final JSONObject toJson() {
        // Returns the live params object rather than a copy, so the caller's changes also show in
        // toString.
        return this.params;
    }
}
