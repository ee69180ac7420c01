/*
 * Holds the six public string fields that identify an ad's template and material.
 */
package com.bytedance.sdk.component.adexpress.template.model;

public class TemplateRequest {
    public String adId;
    public String materialId;
    public String ownerId;
    public String templateId;
    public String templateType;
    public String templateVersion;
}
