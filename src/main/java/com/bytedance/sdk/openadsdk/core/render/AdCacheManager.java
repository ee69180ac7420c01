/*
 * Keeps up to ten ad metadata objects in memory, keyed by ad id, and starts a background preload
 * for ads that pass a chain of filters. Each public method first checks the settings' isUpdating()
 * flag, and it does nothing or returns null while that flag is false.
 */
package com.bytedance.sdk.openadsdk.core.render;

import android.text.TextUtils;
import android.util.LruCache;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.download.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import app.text.crypto.StringDecoder;

public class AdCacheManager {

    /**
     * LruCache counts each entry as one, so storing an eleventh id evicts the least recently used
     * entry.
     */
    private static final LruCache<String, AdMeta> cache = new LruCache<>(10);

    public static void putCache(String adId, AdMeta adMeta) {
        boolean updating = AppContext.getSettings().isUpdating();
        if (!updating) {
            return;
        }
        if (!TextUtils.isEmpty(adId) && adMeta != null) {
            if (adMeta.isValid()) {
                cache.put(adId, adMeta);
            }
        }
    }

    public static AdMeta getCache(String adId) {
        boolean updating = AppContext.getSettings().isUpdating();
        if (!updating) {
            return null;
        }
        AdMeta meta = cache.get(adId);
        if (meta != null) {
            // An entry that has stopped being valid is hidden from callers, but it stays cached
            // until it is evicted or replaced.
            if (meta.isValid()) {
                return meta;
            }
        }
        return null;
    }

    public static void preloadAdIfEligible(AdInfo4 ad) {
        boolean updating = AppContext.getSettings().isUpdating();
        if (!updating) {
            return;
        }
        if (ad == null) {
            return;
        }
        String id = "";
        if (ad.getAppInfo() != null) {
            id = ad.getAppInfo().getId();
        }
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Only ads with interaction type 4, no action string, an extra-info status of 0 (or no
        // extra info) and an AdUtils type of 2 reach the preload.
        if (ad.getInteractionType() != 4) {
            return;
        }
        if (!TextUtils.isEmpty(ad.getAction())) {
            return;
        }
        if (ad.getExtraInfo() != null) {
            if (ad.getExtraInfo().getStatus() != 0) {
                return;
            }
        }
        int type = AdUtils.getType(ad);
        boolean isBottomVideo = type == 2;
        if (!isBottomVideo) {
            return;
        }
        // id is reassigned above, so it is copied into a local that the anonymous runnable can
        // capture.
        String adId = id;
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 169)) {
            @Override
            public void run() {
                AppContext.getInstance().preload(ad, adId);
            }
        });

    }

}
