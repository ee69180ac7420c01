package com.kwad.sdk.commercial.f;

import com.kwad.sdk.commercial.c.a;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** One stage of a region report, as {@link a} reports it: the stage (1 to 6) and the region or error type. */
public class b extends a {
    public int regionStage;
    public String region;

    public static b Dm() {
        return new b();
    }

    public b cj(int regionStage) {
        this.regionStage = regionStage;
        return this;
    }

    public b cG(String region) {
        this.region = region;
        return this;
    }

    @Override
    public b setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public b setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }

    @Override
    public void afterToJson(JSONObject json) {
        JsonUtils.putValue(json, "regionStage", regionStage);
        JsonUtils.putValue(json, "region", region);
    }
}
