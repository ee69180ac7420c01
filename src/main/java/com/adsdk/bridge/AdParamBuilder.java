package com.adsdk.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** The parameters of a remote (self-rendered) ad request, as the ad engine reads them: a JSON object. */
public final class AdParamBuilder {
    private AdParamBuilder() {
    }

    public static String buildParams(String placeName, int pageIndex, int pageCount, int actionId, int jsEnabled, int flags) {
        JSONObject params = new JSONObject();
        try {
            params.put("place", placeName)
                    .put("pageIndex", pageIndex)
                    .put("pageCount", pageCount)
                    .put("actionId", actionId)
                    .put("jsEnabled", jsEnabled)
                    .put("flags", flags);
        } catch (JSONException ignored) {
            // plain values always go in
        }
        return params.toString();
    }
}
