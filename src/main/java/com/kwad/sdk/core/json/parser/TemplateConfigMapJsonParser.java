/*
 * Handles a SdkConfigData.TemplateConfigMap that holds two nested TemplateConfig objects, one for
 * coupon open and one for coupon info. Parsing creates each config and passes its sub-object to
 * TemplateConfig.parseJson. Writing nests both through JsonUtils.putJson, so the field-level rules
 * live in the TemplateConfig handling and not here.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONObject;

public final class TemplateConfigMapJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseTemplateConfigMap((SdkConfigData.TemplateConfigMap) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toTemplateConfigMapJson((SdkConfigData.TemplateConfigMap) model, json);
    }

    private static void parseTemplateConfigMap(SdkConfigData.TemplateConfigMap config, JSONObject json) {
        if (json != null) {
            // Both configs are created whenever json is non-null, so afterwards neither field is
            // null. If a sub-object is missing, its parseJson receives null from optJSONObject.
            config.couponOpenConfig = new TemplateConfig();
            config.couponOpenConfig.parseJson(json.optJSONObject(KeyStringDecoder.decode(new byte[]{}, 188)));
            config.couponInfoConfig = new TemplateConfig();
            config.couponInfoConfig.parseJson(json.optJSONObject(KeyStringDecoder.decode(new byte[]{}, 137)));
        }
    }

    private static JSONObject toTemplateConfigMapJson(SdkConfigData.TemplateConfigMap config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Both nested configs are written in a fixed order with no null checks in this method;
        // JsonUtils.putJson receives them as they are.
        JsonUtils.putJson(json, KeyStringDecoder.decode(new byte[]{}, 235), config.couponOpenConfig);
        JsonUtils.putJson(json, KeyStringDecoder.decode(new byte[]{}, 193), config.couponInfoConfig);
        return json;
    }
}
