/*
 * Converts the three string settings of a TemplateConfig (a page URL, a version and a checksum) to
 * and from JSON. Parsing turns missing or JSON-null entries into empty strings, and writing leaves
 * out any that are null or empty. TemplateConfigMapJsonParser creates TemplateConfig instances for
 * its nested entries.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONObject;

public final class TemplateConfigJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseTemplateConfig((TemplateConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toTemplateConfigJson((TemplateConfig) model, json);
    }

    /**
     * Each optString is followed by a "null" check because optString reports a JSON null as that
     * text.
     */
    private static void parseTemplateConfig(TemplateConfig config, JSONObject json) {
        if (json != null) {
            config.h5Url = json.optString(KeyStringDecoder.decode(new byte[]{}, 115));
            if (JSONObject.NULL.toString().equals(config.h5Url)) {
                config.h5Url = "";
            }
            config.h5Version = json.optString(StringDecoder.decode(new byte[]{}, 88));
            if (JSONObject.NULL.toString().equals(config.h5Version)) {
                config.h5Version = "";
            }
            // h5Checksum is stored as plain text, and its content is not checked here.
            config.h5Checksum = json.optString(StringDecoder.decode(new byte[]{}, 148));
            if (JSONObject.NULL.toString().equals(config.h5Checksum)) {
                config.h5Checksum = "";
            }
        }
    }

    /**
     * Writes into the supplied object, or into a new one when json is null. For example, an h5Url
     * of "" with h5Version set emits only the version key.
     */
    private static JSONObject toTemplateConfigJson(TemplateConfig config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(config.h5Url == null || config.h5Url.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 0), config.h5Url);
        }
        if (!(config.h5Version == null || config.h5Version.equals(""))) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 95), config.h5Version);
        }
        if (!(config.h5Checksum == null || config.h5Checksum.equals(""))) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 197), config.h5Checksum);
        }
        return json;
    }
}
