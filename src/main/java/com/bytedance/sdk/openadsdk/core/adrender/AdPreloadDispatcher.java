/*
 * Turns a list of ad info objects into template requests and schedules one background task per
 * request, in which the template store stores that ad's template. Entries are dropped when they
 * are null, when AdInfoHelper says to skip them, or when they give no request. Nothing runs
 * without a callback. When nothing is left to preload, the callback is completed directly on the
 * caller's thread. Each task hands the same callback to the store, along with an owner id that
 * falls back to the ad manager's id.
 */
package com.bytedance.sdk.openadsdk.core.adrender;

import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.template.model.TemplateRequest;
import com.bytedance.sdk.component.adexpress.template.store.TemplateStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class AdPreloadDispatcher {
    public static void preloadAds(List<AdInfo4> adInfoList, TemplateStore.Callback callback) {
        if (callback == null) {
            return;
        }

        if (adInfoList == null || adInfoList.size() <= 0) {
            if (callback != null) {
                callback.onComplete();
            }
            callback.onComplete();
            return;
        }

        final List<TemplateRequest> adRequestList = new ArrayList<>();
        for (AdInfo4 adInfo : adInfoList) {
            if (adInfo != null && !AdInfoHelper.shouldSkipPreload(adInfo)) {
                TemplateRequest request = AdInfoHelper.toTemplateRequest(adInfo);
                if (request != null) {
                    adRequestList.add(request);
                }
            }
        }

        // When every entry was filtered out, completion has to be signalled here, because no store
        // call will receive the callback.
        if (adRequestList.size() <= 0) {
            callback.onComplete();
            return;
        }

        for (TemplateRequest request : adRequestList) {
            final String dynamicCreativeOwnerId = request.ownerId;
            final String adId = request.adId;
            final String templateId = request.templateId;
            final String materialId = request.materialId;
            final String templateVersion = request.templateVersion;
            final String templateType = request.templateType;
            // This is looked up again for each request, and a missing ad manager gives an empty
            // id.
            final String opensdkOwnerId = AdManagerHolder.getInstance().getAdManager() != null ?
                    AdManagerHolder.getInstance().getAdManager().getId() : "";
            // The request's own owner id wins when it is non-empty. A null or empty owner id falls
            // back to the ad manager id looked up above.
            final String finalOpensdkOwnerId = TextUtils.isEmpty(dynamicCreativeOwnerId) ? opensdkOwnerId : dynamicCreativeOwnerId;
            // Each request gets its own task. The anonymous runnable captures the final locals,
            // and every store call is given the same callback object.
            TaskExecutor.execute(
                    new NamedRunnable(Oooo.OooOOoo(new byte[]{}, 166)) {
                        @Override
                        public void run() {
                            TemplateStore.getInstance().storeAdWithCallback(adId, templateId,
                                    materialId, templateVersion, templateType, finalOpensdkOwnerId, callback);
                        }
                    }, 10);
        }
    }
}
