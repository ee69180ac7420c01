/*
 * Builds a merged template JSON. mergeTemplate picks the first non-null part whose kind equals the
 * requested type and merges its payload with a response object. mergeJson copies the payload's
 * top-level keys, replaces one of them with a data object that has first taken in a second
 * object's entries, adds one fixed entry, and then overlays entries from a response sub-object.
 * null comes back when no part matches or the payload is null.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import app.text.crypto.resource.cipher.StringCipher;
import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateInfo;
import com.runtime.strings.codec.StringDecoder;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateMerger {

    /**
     * Returns null for a null or empty list, no matching part, or a null payload; only the first
     * match is used, even if several parts share the type.
     */
    public JSONObject mergeTemplate(List<TemplateInfo.Part> parts, int type, JSONObject response) {
        if (parts != null && parts.size() > 0) {
            TemplateInfo.Part part = null;
            for (TemplateInfo.Part p : parts) {
                if (p != null && p.kind == type) {
                    part = p;
                    break;
                }
            }

            if (part == null) {
                return null;
            }

            JSONObject template = part.payload;
            if (template == null) {
                return null;
            }
            return mergeJson(template, response);
        }
        return null;
    }

    private static JSONObject mergeJson(JSONObject templateJson,
                                        JSONObject responseJson) {
        JSONObject merged = new JSONObject();
        try {
            // Entries of the second object overwrite same-named entries of the first. This edits
            // the payload's own nested object in place, because put changes the object that
            // optJSONObject returned.
            JSONObject templateData = templateJson.optJSONObject(StringDecoder.decode(new byte[]{}, 34));
            JSONObject customData = templateJson.optJSONObject(StringCipher.decode(new byte[]{}, 90));
            if (customData != null && templateData != null) {
                Iterator<String> customIt = customData.keys();
                while (customIt.hasNext()) {
                    String key = customIt.next();
                    templateData.put(key, customData.opt(key));
                }
            }

            // One decoded key is dropped, and one is replaced by templateData, which leaves the
            // key out when templateData is null. All other values are copied by reference.
            Iterator<String> templateIt = templateJson.keys();
            while (templateIt.hasNext()) {
                String key = templateIt.next();
                if (!TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 64))) {
                    if (TextUtils.equals(key, StringCipher.decode(new byte[]{}, 17))) {
                        merged.put(key, templateData);
                    } else {
                        merged.put(key, templateJson.opt(key));
                    }
                }
            }

            // The fixed entry is added after the copy, so it overrides any payload key with the
            // same name.
            merged.put(StringCipher.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 99));

            // Overlays all entries of the response sub-object except one decoded key onto the
            // merged data object read back here. Nothing happens if either object is missing.
            JSONObject responseTemplate = responseJson.optJSONObject(StringCipher.decode(new byte[]{}, 127));
            templateData = merged.optJSONObject(StringDecoder.decode(new byte[]{}, 254));
            if (responseTemplate != null && templateData != null) {
                Iterator<String> responseIt = responseTemplate.keys();
                while (responseIt.hasNext()) {
                    String key = responseIt.next();
                    if (!StringCipher.decode(new byte[]{}, 220).equals(key)) {
                        templateData.put(key, responseTemplate.opt(key));
                    }
                }
            }
        } catch (JSONException e) {
            // ignored
        }
        // Returned even when a JSONException stopped the merge partway, so the caller may get a
        // partial object.
        return merged;
    }
}
