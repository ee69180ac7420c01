package com.bytedance.sdk.openadsdk.core.ugeno.resource;

public class TemplateInfo {
    private String id;
    private String version;

    public String getId() {
        return id;
    }

    public String getVersion() {
        return version;
    }
}
