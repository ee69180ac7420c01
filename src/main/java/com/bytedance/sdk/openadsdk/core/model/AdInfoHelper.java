package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.adexpress.template.model.TemplateRequest;

public class AdInfoHelper {
    public static void shouldSkipPreload(AdInfo4 p0) {
    }

    public static TemplateRequest toTemplateRequest(AdInfo4 p0) {
        return null;
    }
}
