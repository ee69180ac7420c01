package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * What an ad log carries besides its fields: the retry mark.
 */
public class LogExtras extends ResponseModel {
    private static final long serialVersionUID = 1L;

    public RetryInfo retryInfo;

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        if (retryInfo != null) {
            JsonUtils.putValue(json, "retryFlag", retryInfo.retryFlag);
        }
        return json;
    }

    /** Set on an ad log that is sent again after a failure. */
    public static class RetryInfo extends ResponseModel {
        private static final long serialVersionUID = 1L;

        public int retryFlag;
    }
}
