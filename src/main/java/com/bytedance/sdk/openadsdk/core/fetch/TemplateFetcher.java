/*
 * A static fetch that takes template info and a plain Object, and a nested FetchCallback with
 * success and failure hooks; every body is empty.
 */
package com.bytedance.sdk.openadsdk.core.fetch;

import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateInfo;
import org.json.JSONObject;

public class TemplateFetcher {
    public static void fetch(TemplateInfo p0, Object p1) {
    }

    /**
     * FetchCallback is a static nested class, so it needs no TemplateFetcher instance; note that
     * fetch takes Object, not this type.
     */
    public static class FetchCallback {
        public void onFailure() {
        }

        public void onSuccess(JSONObject p0) {
        }
    }
}
