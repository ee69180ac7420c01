package com.bytedance.sdk.openadsdk.core.ugeno.template;

import com.bytedance.sdk.openadsdk.core.model.JsonModel;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class UgenoTemplateInfo extends JsonModel {
    public UgenoTemplateInfo() {
        super();
    }

    public UgenoTemplateInfo(JSONObject json) {
        super(json);
    }

    public JSONObject getConfig() {
        return json.optJSONObject("config");
    }
}
