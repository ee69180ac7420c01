/*
 * Runs a one-off cache preload on a background task once enough time has passed since the last
 * recorded run. checkAndPreload compares the current time with VendorStrategy's last time, using
 * the interval for the type from TimingPolicy. preloadCache then builds a ResourceCache, prepares
 * it, saves state 1 or 0 through saveTiming, and releases it.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.ResourceCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import guard.runtime.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public class PreloadTask extends TimingPolicy {
    public void checkAndPreload(JSONObject jSONObject, int i) {
        int intervalMillis = getIntervalMillis(i);
        long lastTime = VendorStrategy.getInstance().getLastTime();
        // With an interval of 0, any elapsed time triggers the preload. Type values outside 0 to 3
        // give -1, which passes whenever the last time is not in the future.
        if (System.currentTimeMillis() - lastTime > intervalMillis) {
            TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 200)) {
                @Override
                public void run() {
                    PreloadTask.runPreload(PreloadTask.this);
                }
            });
        }
    }

    public static ResourceCache runPreload(PreloadTask preloadTask) {
        return preloadTask.preloadCache();
    }

    private ResourceCache preloadCache() {
        ResourceCache resourceCache = new ResourceCache(AppContext.getContext(), 1, AppContext.getSettings().getCacheOptions());
        boolean loaded = resourceCache.prepare(0);
        saveTiming(loaded ? 1 : 0, System.currentTimeMillis(), 0L);
        try {
            // Release failures are swallowed so that they cannot affect the state already saved.
            resourceCache.release(0);
        } catch (Exception unused) {
        }
        return null;
    }
}
