/*
 * Base class for splash ad loading, with subclasses supplying the actual splash and material
 * handling through the abstract methods. create() picks one of two subclasses from a bit in the
 * settings value. requestAd gates on slot type and empty ad markup, prepares a log entry and calls
 * doRequest. doRequest uses the isLoading and isRequesting flags to refuse overlapping requests
 * and sends a type 4 request. On a usable first ad it hands off to loadSplash and then
 * loadSplashMaterial, which clears isRequesting when the image load ends. fetchSplashAd serves an
 * ad the caller already holds and sets isLoading, which then blocks doRequest.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.loader.LoadResponse;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CacheController;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.component.splash.SplashUtils;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.material.model.SplashData;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashMaterialLoader;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.device2.AdMaterialLoader;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.AdCacheController;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdLoadRequest;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.network.image.ImageResult;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;
import com.bytedance.sdk.openadsdk.upload.UploadItem;

import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.StringDecoder;

public abstract class SplashLoader {
    public abstract void reportEvent(String tag, String message, boolean enabled, boolean immediate, Object extra);
    public abstract void loadSplash(final AdLoadRequest request, final AdSlot2 slot, final boolean multiAd);
    public abstract void loadSplashAd(final SplashMaterialLoader<SplashData, SplashAdData> adData, final AdInfo4 ad, final AdSlot2 slot, final boolean multiAd);
    public abstract void loadMaterial(final SplashAdData splashAdData, final String url, final SplashLoadCallback cb);
    public abstract void reset();
    public abstract void prepare();

    /**
     * Wall-clock start of the current material load, used for the success duration report and
     * reset to 0 once the image loads.
     */
    public long requestTimeMillis = 0L;
    /**
     * Elapsed-realtime start of the material load, passed to the splash result reports for ads
     * with video.
     */
    public long requestElapsedTime = 0L;
    /**
     * isLoading is set by fetchSplashAd and makes doRequest and later fetches do nothing.
     * isRequesting is claimed by doRequest and cleared only by the callbacks below.
     */
    public AtomicBoolean isLoading = new AtomicBoolean(false);
    public AtomicBoolean isRequesting = new AtomicBoolean(false);
    public AtomicBoolean isReady = new AtomicBoolean(false);

    /**
     * For example, a settings value of 0x12 has bit 0x10 set and yields SplashCacheManager; 0x02
     * yields SplashPreloadManager2.
     */
    public static SplashLoader create() {
        // bit 0x10 of the settings flags selects the cache based loader
        if ((AppSettings.getInstance().getPageSizeValue() & 0x10) == 0x10) {
            return new SplashCacheManager();
        } else {
            return new SplashPreloadManager2();
        }
    }

    /**
     * Requests only when the slot's type is enabled in settings, the slot is non-null and it
     * carries no ad markup; otherwise it does nothing.
     */
    public void requestAd(AdSlot2 originalSlot, EventLogEntry logEntry) {
        AdSlot2 preloadSlot = originalSlot;
        if (AppContext.getSettings().isSlotTypeEnabled(SystemUtils.getSlotType(preloadSlot)) && preloadSlot != null && TextUtils.isEmpty(preloadSlot.getAdMarkup())) {
            LogInitializer.logError(com.text.codec.util.StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 71));
            // A null entry gets a fresh one; otherwise the fields set below are written to the
            // object returned by copy() rather than through the caller's reference.
            if (logEntry == null) {
                logEntry = new EventLogEntry();
            } else {
                logEntry = logEntry.copy();
            }
            logEntry.field_create_time = System.currentTimeMillis();
            logEntry.field_reserve0 = CacheController.inst().getErrorCode();
            doRequest(originalSlot, logEntry);
        }
    }

    public void doRequest(final AdSlot2 originalSlot, final EventLogEntry logEntry) {
        if (isLoading.get()) {
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 176), com.text.codec.util.StringDecoder.decode(new byte[]{}, 136));
        } else if (!isRequesting.getAndSet(true)) {
            // field_times is set to 2 only when splash is allowed for this slot's code id and a
            // log entry exists.
            if (AppContext.getSettings().isSplashAllowed(originalSlot.getCodeId()) && logEntry != null) {
                logEntry.field_times = 2;
            }
            AppContext.getRequestCallbacks().requestAd(originalSlot, logEntry, 4, new AdRequestCallbacks.Callback() {
                @Override
                public void onError(int code, String message, AdEventInfo adEventInfo) {
                    // Clearing the flag on error lets the next doRequest send again.
                    SplashLoader.this.isRequesting.set(false);
                    adEventInfo.setCode(code);
                    AdEventInfo.report(adEventInfo);
                }

                @Override
                public void onAdLoaded(final AdResponse response, AdEventInfo adEventInfo) {
                    // An invalid response also clears the flag and is not reported.
                    if (!SplashUtils.isValidResponse(response)) {
                        SplashLoader.this.isRequesting.set(false);
                        return;
                    }
                    // Only the first ad of the response is used.
                    final AdInfo4 ad = response.getAdInfos().get(0);
                    if (ad.isVideoOrList()) {
                        AtomicBoolean atomicBoolean = SplashLoader.this.isLoading;
                        // When fetchSplashAd has already started loading, the network result is
                        // dropped; otherwise a usable ad is passed to loadSplash with multiAd
                        // false and its material is fetched.
                        if (atomicBoolean == null || !atomicBoolean.get()) {
                            if (CacheManager.isUsable(ad)) {
                                SplashLoader.this.loadSplash(new AdLoadRequest(response, ad, null), originalSlot, false);
                                SplashLoader.this.loadSplashMaterial(response, ad, originalSlot);
                            }
                            return;
                        }
                        return;
                    }
                    // An ad failing isVideoOrList is reported with code -4.
                    adEventInfo.setCode(-4);
                    AdEventInfo.report(adEventInfo);
                }
            });
        } else {
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 78), com.text.codec.util.StringDecoder.decode(new byte[]{}, 244));
        }
    }

    /**
     * Each ad type is checked against its own bit of the settings value. For example, with a value
     * of 0x22, type 2 passes through bit 2, types 1 and 3 pass through bit 32, and any other type
     * is always false.
     */
    public static boolean isTypeEnabled(int type) {
        // each ad type is gated by its own bit in the settings flags
        int sizeValue = AppSettings.getInstance().getPageSizeValue();
        if (type == 2) {
            if ((sizeValue & 2) == 2) {
                return true;
            }
            return false;
        } else if (type == 3 || type == 1) {
            if ((sizeValue & 32) == 32) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Loads only the first material's image, using its URL, size and URL extra. The callbacks
     * report timing and clear isRequesting; with an empty material list nothing is loaded.
     */
    public void loadSplashMaterial(final AdResponse response, final AdInfo4 ad, final AdSlot2 slot) {
        if (ad.getMaterialList() != null && ad.getMaterialList().size() > 0) {
            AdMaterial adMaterial = ad.getMaterialList().get(0);
            final String imageUrl = adMaterial.getUrl();
            final int imgHeight = adMaterial.getHeight();
            final int imgWidth = adMaterial.getWidth();
            // Two clocks are recorded: wall-clock time for the plain duration report and elapsed
            // realtime for the video splash result report.
            this.requestTimeMillis = System.currentTimeMillis();
            this.requestElapsedTime = SystemClock.elapsedRealtime();
            AdCacheController cacheController = NetworkFactory.getInstance().getCacheController();
            if (cacheController != null) {
                cacheController.setEnabled(false);
            }
            // Whether the ad has a primary video model decides which report each callback sends.
            final boolean hasVideo = VideoInfoHolder.getPrimaryVideoModel(ad) != null;
            AdMaterialLoader.loadMaterial(new UploadItem(imageUrl, adMaterial.getUrlExtra()), imgHeight, imgWidth, new AdMaterialLoader.LoadCallback() {
                @Override
                public void onSuccess(ImageResult image, LoadResponse loadResponse) {
                    SplashUtils.onLoadFinished(response);
                    // Ads without video report the load duration measured from requestTimeMillis;
                    // ads with video report a successful splash result with code 0 instead.
                    if (!hasVideo) {
                        AdStatsReporter.reportLoadDuration(ad, com.text.codec.util.StringDecoder.decode(new byte[]{}, 148), System.currentTimeMillis() - requestTimeMillis);
                    }
                    requestTimeMillis = 0L;
                    if (hasVideo) {
                        SplashUtils.reportSplashResult(requestElapsedTime, false, true, ad, 0L, StringDecoder.decode(new byte[]{}, 205));
                    }
                    isRequesting.set(false);
                }

                @Override
                public void onFailure() {
                    SplashUtils.onLoadFinished(response);
                    if (hasVideo) {
                        // Failure reports -7 only for ads with video; both outcomes end by
                        // clearing isRequesting.
                        SplashUtils.reportSplashResult(requestElapsedTime, false, false, ad, -7L, com.text.codec.util.StringDecoder.decode(new byte[]{}, 251));
                    }
                    isRequesting.set(false);
                }
            }, MediaCacheDirs.getTempSubDir(), 4, null, false);
        }
    }

    /**
     * Serves a splash ad the caller already holds, but only when its type passes isTypeEnabled,
     * its ad is usable and no load is in progress. isLoading is set before loading, so a later
     * doRequest or fetch is refused.
     */
    public void fetchSplashAd(SplashAd2 ad, AdSlot2 slot, boolean multiAd, int adType) {
        if (isTypeEnabled(adType) && CacheManager.isUsable(ad.getAdInfo()) && !isLoading.get()) {
            isLoading.set(true);
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 164));
            loadSplash(new AdLoadRequest(ad.getResponse(), ad.getAdInfo(), null), slot, false);
            // loadSplash always receives false for multiAd; the caller's multiAd only decides
            // whether the material image is also fetched here.
            if (multiAd) {
                loadSplashMaterial(ad.getResponse(), ad.getAdInfo(), slot);
            }
            LogInitializer.logError(StringDecoder.decode(new byte[]{}, 219), com.text.codec.util.StringDecoder.decode(new byte[]{}, 253));
        }
    }

    /**
     * Result callback taken by the abstract loadMaterial, delivering either the loaded splash ad
     * or a bare error.
     */
    public interface SplashLoadCallback {
        void onSuccess(SplashAd2 splashAd);

        void onError();
    }

}
