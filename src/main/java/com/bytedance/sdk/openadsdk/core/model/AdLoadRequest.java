package com.bytedance.sdk.openadsdk.core.model;

public class AdLoadRequest {
    private AdInfo4 adInfo;

    public AdLoadRequest(AdResponse p0, AdInfo4 p1, Object p2) {
    }

    public AdLoadRequest() {
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public void getRawResponse() {
    }

    public void getResult() {
    }
}
