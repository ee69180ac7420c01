package com.bytedance.sdk.component.adexpress.template.config;

public class TemplateConfig {
    private static final TemplateConfig INSTANCE = new TemplateConfig();

    public void getAdManager() {
    }

    public static com.bytedance.sdk.component.adexpress.template.config.TemplateConfig getInstance() {
        return INSTANCE;
    }
}
