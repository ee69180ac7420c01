/*
 * Serves a cached ad for a slot as a JSON string, deletes cached ad files, and hands material
 * persistence to a MaterialStore. A lazily created singleton holds the application context and the
 * time a cached ad was last returned, which getCachedJson uses to throttle repeat returns.
 * getCachedJson checks that throttle, picks cache type 7 for rewarded ads or 8 otherwise,
 * validates the ad through getValidAd, drops it when expired, and finally serializes selected
 * fields with toJson.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.loader.RewardAdCache;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.playback.StorageUtils;

import java.io.File;
import java.io.FileFilter;

import app.text.crypto.obfuscation.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardCacheManager {

    /**
     * The lint suppression concerns the Context held through this static instance; the constructor
     * keeps the application context rather than the caller's.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static volatile RewardCacheManager instance;
    private final Context context;
    private final MaterialStore materialStore;
    /**
     * Wall-clock millis of the last successful JSON return from getCachedJson, compared against
     * the slot's configured interval.
     */
    private long lastReturnTime;

    /**
     * Double-checked locking on the volatile field ensures concurrent first callers share one
     * instance.
     */
    public static RewardCacheManager getInstance() {
        if (instance == null) {
            synchronized (RewardCacheManager.class) {
                if (instance == null) {
                    instance = new RewardCacheManager(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    private RewardCacheManager(Context context) {
        this.context = context == null ? AppContext.getContext() : context.getApplicationContext();
        this.materialStore = new MaterialStore();
    }

    public void clearCacheFiles() {
        CacheManager.forType(7).clear();
        CacheManager.forType(8).clear();
        // Uses the internal directory when the storage state differs from the expected constant
        // and external storage is removable, or when there is no external directory; otherwise it
        // uses the external one.
        File cacheDir = (!StringDecoder.decode(new byte[]{}, 227).equals(StorageUtils.getState()) && Environment.isExternalStorageRemovable()) || PluginPaths.getExternalDir(this.context) == null ? PluginPaths.getInternalDir(this.context) : PluginPaths.getExternalDir(this.context);
        if (cacheDir == null || !cacheDir.exists() || !cacheDir.isDirectory()) {
            return;
        }
        File[] listFiles = cacheDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file != null) {
                    // Only files whose names contain a fixed substring are deleted; null entries
                    // are rejected.
                    return file.getName().contains(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 158));
                }
                return false;
            }
        });
        if (listFiles == null || listFiles.length <= 0) {
            return;
        }
        int length = listFiles.length;
        // Each deletion is wrapped on its own, so one failing file does not stop the rest.
        for (int i = 0; i < length; i++) {
            try {
                FileUtils.deleteFile(listFiles[i]);
            } catch (Throwable unused) {
            }
        }
    }

    /**
     * Returns the ad JSON, or a constant marker string per outcome: throttled, no usable ad (also
     * used when serialization fails), or expired. Throttle example: interval 30000 and last return
     * 10000 ms ago gives 10000 < 30000, so the throttled marker comes back.
     */
    public String getCachedJson(boolean rewarded, String str) {
        long interval = AppContext.getSettings().getCacheInterval(str);
        // 距上次返回缓存未超过间隔时不再返回
        if (interval > 0 && System.currentTimeMillis() - this.lastReturnTime < interval) {
            return StringDecoder.decode(new byte[]{}, 5);
        }
        int cacheType = rewarded ? 7 : 8;
        AdInfo4 adInfo = getValidAd(rewarded, str);
        if (adInfo == null) {
            return StringDecoder.decode(new byte[]{}, 172);
        }
        // Expired when the sum of the two time values is before now, e.g. 1000 + 500 = 1500 <
        // 2000; the entry is also removed from that cache so it is not served again.
        if (adInfo.getQpTime() + adInfo.getLqTime() < System.currentTimeMillis()) {
            CacheManager.forType(cacheType).remove(str);
            return StringDecoder.decode(new byte[]{}, 19);
        }
        JSONObject json = toJson(adInfo);
        if (json != null) {
            // The throttle timestamp is updated only on a successful return, so failed attempts
            // never start the interval.
            this.lastReturnTime = System.currentTimeMillis();
            return json.toString();
        }
        return StringDecoder.decode(new byte[]{}, 172);
    }

    /**
     * Guards the empty key here; putMaterial repeats that check and also rejects a null material.
     */
    public void saveMaterialIfNotEmpty(AdSlot2 adSlot2, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        saveMaterial(adSlot2, str);
    }

    /**
     * Non-video ads pass unless the slot key ends with a fixed suffix; video ads need either
     * tracking support or a primary video model, otherwise null.
     */
    public synchronized AdInfo4 getValidAd(boolean rewarded, String str) {
        AdInfo4 adInfo = RewardAdCache.getInstance(rewarded, false).getAd(str, 0L);
        if (adInfo == null) {
            return null;
        }
        if (!AdInfo4.isVideoAd(adInfo)) {
            return (TextUtils.isEmpty(str) || !str.endsWith(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 171))) ? adInfo : null;
        }
        if (!LiveMetricsReporter.canTrack(adInfo) && VideoInfoHolder.getPrimaryVideoModel(adInfo) == null) {
            return null;
        }
        return adInfo;
    }

    /**
     * Copies eight ad fields into a new object; a JSONException is logged and yields null, which
     * getCachedJson turns into the no-ad marker.
     */
    private JSONObject toJson(AdInfo4 adInfo4) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder.decode(new byte[]{}, 10), adInfo4.getGhText());
            jSONObject.put(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 153), Long.valueOf(adInfo4.getTt3Text()));
            jSONObject.put(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 244), Long.valueOf(adInfo4.getUText()));
            jSONObject.put(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 155), adInfo4.getHTextValue());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 70), adInfo4.getNwText());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 199), adInfo4.getLqTime());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 203), adInfo4.getQpTime());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 86), adInfo4.getMqText());
            return jSONObject;
        } catch (JSONException e6) {
            Logger2.logException(e6);
            return null;
        }
    }

    public void saveMaterial(AdSlot2 adSlot2, String str) {
        this.materialStore.putMaterial(str, adSlot2);
    }

    public AdSlot2 getMaterial(String str) {
        return this.materialStore.getMaterial(str);
    }
}
