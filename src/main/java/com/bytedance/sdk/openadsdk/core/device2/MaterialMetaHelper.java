package com.bytedance.sdk.openadsdk.core.device2;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

/** The material meta a web page of an ad is given: the ad's own JSON. */
public final class MaterialMetaHelper {
    private MaterialMetaHelper() {
    }

    public static JSONObject toMaterialMeta(AdInfo4 ad) {
        return ad != null ? ad.toJson() : null;
    }
}
