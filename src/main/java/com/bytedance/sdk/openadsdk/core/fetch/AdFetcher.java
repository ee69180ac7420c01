/*
 * One static fetch that takes an ad, a JSON request, a load listener and a string; its body is
 * empty, so it calls no listener method.
 */
package com.bytedance.sdk.openadsdk.core.fetch;

import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class AdFetcher {
    public static void fetch(AdInfo4 p0, JSONObject p1, AdLoadListener p2, String p3) {
    }
}
