/*
 * Extends the retry event builder with templateId, code, tag and retryFlag keys. It overrides
 * setStage, setPosition, setAdTemplate and setRetryCount so they return this subclass type.
 * setDuration, setErrorCode and the other inherited setters are not overridden and still return
 * ReportBuilder, so they belong last in a chain.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The content of a template log event: the stage, the template, its code and tag, and the retry.
 */
public class TemplateReportBuilder extends ReportBuilder {
    private static final long serialVersionUID = 1L;

    public static TemplateReportBuilder create() {
        return new TemplateReportBuilder();
    }

    /**
     * Lets the parent write the key, then returns this as a TemplateReportBuilder; without the
     * override, chaining after setStage would yield a ReportBuilder and lose setTemplateId and the
     * other template setters.
     */
    @Override
    public TemplateReportBuilder setStage(int stage) {
        super.setStage(stage);
        return this;
    }

    @Override
    public TemplateReportBuilder setPosition(int position) {
        super.setPosition(position);
        return this;
    }

    @Override
    public TemplateReportBuilder setAdTemplate(AdTemplate adTemplate) {
        super.setAdTemplate(adTemplate);
        return this;
    }

    /**
     * Writes the template id under the key templateId in the shared content object.
     */
    public TemplateReportBuilder setTemplateId(String templateId) {
        put("templateId", templateId);
        return this;
    }

    public TemplateReportBuilder setCode(int code) {
        put("code", code);
        return this;
    }

    public TemplateReportBuilder setTag(String tag) {
        put("tag", tag);
        return this;
    }

    /**
     * Writes the flag under the key retryFlag, next to any retryCount set on the same builder.
     */
    public TemplateReportBuilder setRetryFlag(int retryFlag) {
        put("retryFlag", retryFlag);
        return this;
    }

    @Override
    public TemplateReportBuilder setRetryCount(int retryCount) {
        super.setRetryCount(retryCount);
        return this;
    }
}
