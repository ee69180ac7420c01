/*
 * parseJson copies five keys from a JSONObject into the shared result fields, and toJson writes
 * them back under the same keys, so the two round-trip.
 */
package com.kwad.sdk.core.response.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * The common part of a server answer: the result code (1 is success), its message, the request id.
 */
public class BaseResultData extends ResponseModel {
    private static final long serialVersionUID = 1L;

    public int result;
    public String errorMsg;
    public String testErrorMsg;
    public long llsid;
    public String extra;

    public boolean isResultOk() {
        return result == 1;
    }

    public boolean isDataEmpty() {
        // Always false here; a subclass that has a payload can override it.
        return false;
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // A null object leaves every field as it was rather than resetting it.
        if (json == null) {
            return;
        }
        // optInt and optString fall back to 0 and an empty string when a key is absent, so an
        // answer with no result key fails isResultOk.
        result = json.optInt("result");
        errorMsg = json.optString("errorMsg");
        testErrorMsg = json.optString("testErrorMsg");
        llsid = json.optLong("llsid");
        extra = json.optString("extra");
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.putValue(json, "result", result);
        JsonUtils.putValue(json, "errorMsg", errorMsg);
        JsonUtils.putValue(json, "testErrorMsg", testErrorMsg);
        JsonUtils.putValue(json, "llsid", llsid);
        JsonUtils.putValue(json, "extra", extra);
        return json;
    }
}
