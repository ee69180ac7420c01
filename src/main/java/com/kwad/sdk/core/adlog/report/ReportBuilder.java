/*
 * Builds a retry event's fields into one JSONObject through chainable setters. Each setter writes
 * a single key with JsonUtils.putValue through the protected put, which subclasses also use to add
 * their own keys.
 */
package com.kwad.sdk.core.adlog.report;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The content of an ad-log retry event: the stage, where in the queue, the failure and the page.
 */
public class ReportBuilder extends ResponseModel {
    private static final long serialVersionUID = 1L;

    /**
     * The builder's only state; every setter writes here.
     */
    protected final JSONObject content = new JSONObject();

    public static ReportBuilder create() {
        return new ReportBuilder();
    }

    protected ReportBuilder put(String key, Object value) {
        JsonUtils.putValue(content, key, value);
        return this;
    }

    public ReportBuilder setStage(int stage) {
        return put("stage", stage);
    }

    public ReportBuilder setPosition(int position) {
        return put("position", position);
    }

    public ReportBuilder setDuration(long duration) {
        return put("duration", duration);
    }

    public ReportBuilder setSourceType(int sourceType) {
        return put("sourceType", sourceType);
    }

    public ReportBuilder setRetryCount(int retryCount) {
        return put("retryCount", retryCount);
    }

    public ReportBuilder setErrorCode(int errorCode) {
        return put("errorCode", errorCode);
    }

    public ReportBuilder setErrorMessage(String errorMessage) {
        return put("errorMessage", errorMessage);
    }

    public ReportBuilder setPageScene(long pageScene) {
        return put("pageScene", pageScene);
    }

    public ReportBuilder setPageExtra(String pageExtra) {
        return put("pageExtra", pageExtra);
    }

    /**
     * A null template leaves content unchanged; otherwise the ad id from AdTemplateHelper is
     * written under the key creativeId.
     */
    public ReportBuilder setAdTemplate(AdTemplate adTemplate) {
        return adTemplate == null ? this : put("creativeId", AdTemplateHelper.getAdId(adTemplate));
    }

    /**
     * Returns the live content object, not a copy, so setter calls made afterwards also change
     * JSON already handed out.
     */
    @Override
    public JSONObject toJson() {
        return content;
    }
}
