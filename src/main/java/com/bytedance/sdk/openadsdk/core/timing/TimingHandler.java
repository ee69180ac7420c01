/*
 * Refreshes a ResourceCache on a handler thread with a timeout. scheduleRefresh picks the primary
 * or secondary last time and, once the interval has passed, prepares the cache and posts message
 * 1. Message 1 attaches a load listener and posts message 2 after the configured request limit.
 * The listener saves state 1 and cancels pending messages, while message 2, if it runs, releases
 * the cache and saves state 3. A failed prepare saves 0 and still posts message 1, which then
 * finds no cache and returns.
 */
package com.bytedance.sdk.openadsdk.core.timing;

import android.os.Message;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ResourceCache;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.guard.text.codec.StringDecoder;

import org.json.JSONObject;

public class TimingHandler extends TimingPolicy implements MessageHandler.Config {
    /**
     * Written on the thread that calls scheduleRefresh and read on the handler thread; it is null
     * after a failed prepare.
     */
    private ResourceCache cache;
    /**
     * Bound to the shared handler thread's looper, so handleMsg and the timeout run there rather
     * than on the caller's thread.
     */
    private final MessageHandler handler = new MessageHandler(ThreadManager.getHandlerThread().getLooper(), this);

    public static ResourceCache getCache(TimingHandler timingHandler) {
        return timingHandler.cache;
    }

    public static MessageHandler getHandler(TimingHandler timingHandler) {
        return timingHandler.handler;
    }

    public void scheduleRefresh(JSONObject jSONObject, int i) {
        int intervalMillis = getIntervalMillis(i);
        // Types outside 0 to 3 match neither branch, and nothing is scheduled.
        if (isPrimaryType(i)) {
            refreshIfExpired(jSONObject, VendorStrategy.getInstance().getLastTime(), intervalMillis);
        } else if (isSecondaryType(i)) {
            refreshIfExpired(jSONObject, VendorStrategy.getInstance().getSecondaryTime(), intervalMillis);
        }
    }

    private void refreshIfExpired(JSONObject jSONObject, long j, long j2) {
        if (System.currentTimeMillis() - j > j2) {
            this.cache = loadCache();
            // Clearing first drops any timeout left from an earlier refresh, so it cannot release
            // the newly prepared cache.
            this.handler.removeCallbacksAndMessages(null);
            this.handler.sendEmptyMessage(1);
        }
    }

    private ResourceCache loadCache() {
        ResourceCache resourceCache = new ResourceCache(AppContext.getContext(), 1, AppContext.getSettings().getCacheOptions());
        boolean loaded = resourceCache.prepare(0);
        Logger.debug(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 67) + loaded);
        // On failure, state 0 is saved with the current time and the cache is released at once.
        if (!loaded) {
            saveTiming(0, System.currentTimeMillis(), 0L);
            resourceCache.release(0);
            return null;
        }
        return resourceCache;
    }

    @Override
    public void handleMsg(Message message) {
        int i = message.what;
        if (i == 1) {
            if (this.cache == null) {
                return;
            }
            this.cache.setLoadListener(new ResourceCache.LoadListener() {
                @Override
                public void onLoaded() {
                    TimingHandler.this.saveTiming(1, System.currentTimeMillis(), 0L);
                    if (TimingHandler.getHandler(TimingHandler.this) != null) {
                        TimingHandler.getHandler(TimingHandler.this).removeCallbacksAndMessages(null);
                    }
                    if (TimingHandler.getCache(TimingHandler.this) != null) {
                        TimingHandler.getCache(TimingHandler.this).release(0);
                    }
                }
            });
            JSONObject pc = AppContext.getSettings().getTimingConfig();
            // getRequestLimit falls back to 200 when the config or its key is missing, giving a
            // 200 ms timeout.
            this.handler.sendEmptyMessageDelayed(2, getRequestLimit(pc));
        } else if (i != 2) {
        } else {
            if (this.cache != null) {
                this.cache.release(0);
            }
            // State 3 stores 0 as the first time and the current time in the second slot, the
            // reverse of the load-outcome paths.
            saveTiming(3, 0L, System.currentTimeMillis());
        }
    }
}
