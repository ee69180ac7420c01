package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ad server's answer to an ad request: its status and the ads it sent. */
public class AdResponse {
    /** The code of an answer with ads. */
    public static final int CODE_OK = 0;
    /** The code of an answer without ads (no fill). */
    public static final int CODE_NO_FILL = 20001;

    private final String requestId;
    private final int code;
    private final String message;
    private final List<AdInfo4> adInfos;
    private org.json.JSONObject json;

    public AdResponse(String requestId, int code, String message, List<AdInfo4> adInfos) {
        this.requestId = requestId;
        this.code = code;
        this.message = message;
        this.adInfos = adInfos != null ? adInfos : new ArrayList<>();
    }

    public String getRequestId() {
        return requestId;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AdInfo4> getAdInfos() {
        return Collections.unmodifiableList(adInfos);
    }

    /** The answer as the server sent it (what the caches keep); null for an answer made here. */
    public org.json.JSONObject toJson() {
        return json;
    }

    public AdResponse setJson(org.json.JSONObject json) {
        this.json = json;
        return this;
    }

    public List<AdInfo4> getAdList() {
        return getAdInfos();
    }

    public List<AdInfo4> getAds() {
        return getAdInfos();
    }

    /** The answer to a posted check (a reward check ...): what it decided. */
    public static class Data {
        public RewardInfo rewardInfo;
    }
}
