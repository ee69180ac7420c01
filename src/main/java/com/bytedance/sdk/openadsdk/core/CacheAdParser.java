package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdResponse;

import org.json.JSONObject;

/** Reads a splash answer kept in the preload store back into a response. */
public class CacheAdParser {

    public static class CachedAd {
        public AdResponse response;

        /** The stored answer as the ad server gave it; a store without ads gives no response. */
        public static CachedAd fromJson(JSONObject json) {
            CachedAd cached = new CachedAd();
            AdResponse parsed = ResponseParser.Parser.parse(json).adResponse;
            if (parsed.getAdInfos() != null && !parsed.getAdInfos().isEmpty()) {
                cached.response = parsed;
            }
            return cached;
        }
    }
}
