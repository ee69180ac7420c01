package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.template.model.TemplateRequest;

import org.json.JSONObject;

public class AdInfoHelper {
    /** An ad whose data names no template has nothing to preload. */
    public static boolean shouldSkipPreload(AdInfo4 p0) {
        return p0 == null || TextUtils.isEmpty(p0.toJson().optString("template_id"));
    }

    /** The template an ad's dynamic view is drawn from, as the template store fetches it. */
    public static TemplateRequest toTemplateRequest(AdInfo4 p0) {
        if (shouldSkipPreload(p0)) {
            return null;
        }
        JSONObject json = p0.toJson();
        TemplateRequest request = new TemplateRequest();
        request.adId = p0.getAdId();
        request.templateId = json.optString("template_id");
        request.templateVersion = json.optString("template_version");
        request.templateType = json.optString("template_type");
        request.materialId = json.optString("material_id", p0.getCreativeId());
        request.ownerId = json.optString("owner_id");
        return request;
    }
}
