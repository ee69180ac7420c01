/*
 * Turns an ad template into a JSON object holding posId, llsid, adStyle and the first ad's
 * creative id. createParams and fromAdTemplate are other names for create.
 */
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The ad's identifying params a commercial log event carries.
 */
public final class ParamsFactory {
    private ParamsFactory() {
    }

    public static JSONObject create(AdTemplate adTemplate) {
        JSONObject params = new JSONObject();
        // A null template gives an empty object, not null, so callers get an object either way.
        if (adTemplate != null) {
            JsonUtils.putValue(params, "posId", adTemplate.posId);
            JsonUtils.putValue(params, "llsid", adTemplate.llsid);
            JsonUtils.putValue(params, "adStyle", adTemplate.adStyle);
            // Only the first ad's creative id is taken; with no ads the key is left out.
            if (!adTemplate.adInfoList.isEmpty()) {
                JsonUtils.putValue(params, "creativeId", adTemplate.adInfoList.get(0).adBaseInfo.creativeId);
            }
        }
        return params;
    }

    public static JSONObject createParams(AdTemplate adTemplate) {
        return create(adTemplate);
    }

    public static JSONObject fromAdTemplate(AdTemplate adTemplate) {
        return create(adTemplate);
    }
}
