package com.bytedance.sdk.openadsdk.core.fetch;

import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateInfo;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import org.json.JSONObject;

/** Fetches a ugeno template from its address in the background and keeps it in the template cache. */
public class TemplateFetcher {
    public static void fetch(final TemplateInfo info, final FetchCallback callback) {
        TaskExecutor.execute(() -> {
            JSONObject template = NetworkFactory.fetchJson(info.getUrl());
            if (template == null) {
                callback.onFailure();
                return;
            }
            TemplateCache.getInstance().putTemplate(info.getId(), info.getVersion(), template);
            callback.onSuccess(template);
        });
    }

    public static class FetchCallback {
        public void onFailure() {
        }

        public void onSuccess(JSONObject p0) {
        }
    }
}
