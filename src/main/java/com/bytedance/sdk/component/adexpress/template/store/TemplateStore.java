/*
 * Wraps the ad cache manager's preload call behind one process-wide instance and folds its two
 * outcomes into one. The caller's onComplete runs whether the templates were stored or the store
 * failed, so the caller learns only that the attempt ended.
 */
package com.bytedance.sdk.component.adexpress.template.store;

import com.bytedance.sdk.component.adexpress.cache.AdCacheManager;

/** Preloads the templates of ads into the template cache and tells when each is done. */
public class TemplateStore {
    private static final TemplateStore INSTANCE = new TemplateStore();

    public static TemplateStore getInstance() {
        return INSTANCE;
    }

    public void storeAdWithCallback(String adId, String templateId, String materialId, String templateVersion,
                                    String templateType, String ownerId, final Callback callback) {
        // The callback is invoked on either outcome, so it must not be null.
        AdCacheManager.getInstance().storeAdWithCallback(adId, templateId, materialId, templateVersion,
                templateType, ownerId, new AdCacheManager.Callback2() {
                    @Override
                    public void onSuccess() {
                        callback.onComplete();
                    }

                    @Override
                    public void onFailure() {
                        // Failure ends the same way as success, so the callback cannot tell them
                        // apart.
                        callback.onComplete();
                    }
                });
    }

    public interface Callback {
        void onComplete();
    }
}
