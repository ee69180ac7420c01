package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the ad server's answer to an ad request. */
public final class ResponseParser {
    private ResponseParser() {
    }

    /** What a parse gives: the response with its ads. */
    public static final class Result {
        public final AdResponse adResponse;

        Result(AdResponse adResponse) {
            this.adResponse = adResponse;
        }
    }

    public static final class Parser {
        private Parser() {
        }

        /** {"request_id", "code", "message", "ads": [ad JSON ...]}; an answer without the code field is an error. */
        public static Result parse(JSONObject json) {
            if (json == null || !json.has("code")) {
                return new Result(new AdResponse(null, ErrorCodes.PARSE_FAIL, ErrorCodes.getErrorMessage(ErrorCodes.PARSE_FAIL), null));
            }
            List<AdInfo4> ads = new ArrayList<>();
            JSONArray array = json.optJSONArray("ads");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AdInfo4 ad = AdParser.parse(array.optJSONObject(i));
                    if (ad != null) {
                        ads.add(ad);
                    }
                }
            }
            return new Result(new AdResponse(json.optString("request_id", ""), json.optInt("code", ErrorCodes.PARSE_FAIL),
                    json.optString("message", ""), ads).setJson(json));
        }
    }
}
