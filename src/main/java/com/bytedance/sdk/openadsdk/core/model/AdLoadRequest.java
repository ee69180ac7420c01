package com.bytedance.sdk.openadsdk.core.model;

/** A loaded splash answer on its way to the caches: the server's response and the ad taken from it. */
public class AdLoadRequest {
    private final AdResponse response;
    private final AdInfo4 adInfo;

    public AdLoadRequest(AdResponse response, AdInfo4 adInfo, Object extra) {
        this.response = response;
        this.adInfo = adInfo;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public AdResponse getRawResponse() {
        return response;
    }
}
