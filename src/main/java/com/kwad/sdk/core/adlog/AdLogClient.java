package com.kwad.sdk.core.adlog;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** What the client adds to an ad log. */
public final class AdLogClient {
    private AdLogClient() {
    }

    /** The client's own params of one log: how long the ad was shown (ms). */
    public static final class ClientParams {
        public long duration;

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            JsonUtils.putValue(json, "duration", duration);
            return json;
        }
    }
}
