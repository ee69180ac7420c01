/*
 * Loads a splash ad as a cache load through a SplashLoader, then checks its material before
 * handing it to the caller. load records the slot, slot id and event log in the shared result and
 * rejects an invalid slot and log pair with code 1. fetchSplash then asks the provider for the
 * material. A loaded ad goes to the PreloadController, whose callback decides the outcome. A
 * successful result or onSkip delivers the ad, and a failed result reports code 22. onPending
 * either delivers the ad at once or, when preloading is enabled in settings, runs verifyMaterial.
 * verifyMaterial asks the request callbacks to check two text fields of the ad and reports a play
 * event. Every failure path here writes into and reports the same result object.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.cache.rule.PreloadCallback;
import com.bytedance.sdk.openadsdk.core.cache.rule.PreloadController;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.control.SplashLoadController;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashRequestInfo;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;

import guard.runtime.strings.codec.text.TextDecoder;

public class SplashLoadManager {

    /**
     * Read once from settings in the constructor; decides whether a pending preload must be
     * verified remotely before success is reported.
     */
    private boolean preloadEnabled;
    private AdSlot2 adSlot;
    /**
     * Built with the same literal 4 that the fetcher passes to requestAd and that verifyMaterial
     * passes to reportAdPlay.
     */
    private PreloadController cacheManager;
    /**
     * Shared result record; each failure path writes its code and message here and passes this
     * same instance to onFailure.
     */
    private SplashAdData result;
    private String slotId;
    private SplashLoader splashProvider;

    public static boolean isPreloadEnabled(SplashLoadManager splashLoadManager) {
        return splashLoadManager.preloadEnabled;
    }

    public static AdSlot2 getAdSlot(SplashLoadManager splashLoadManager) {
        return splashLoadManager.adSlot;
    }

    public static PreloadController getPreloadController(SplashLoadManager splashLoadManager) {
        return splashLoadManager.cacheManager;
    }

    public static SplashAdData getResult(SplashLoadManager splashLoadManager) {
        return splashLoadManager.result;
    }

    /**
     * Static bridge so the anonymous preload callback can run verifyMaterial on its outer manager.
     */
    public static void checkMaterial(final SplashLoadManager splashLoadManager, final SplashAd2 splashAd2, final LoadCallback<SplashAd2, SplashAdData> callback) {
        splashLoadManager.verifyMaterial(splashAd2, callback);
    }

    /**
     * Resets the provider before any load and takes a snapshot of the preload setting, so a later
     * change to settings does not affect this manager.
     */
    public SplashLoadManager(SplashLoader splashProvider2) {
        this.result = new SplashAdData();
        this.cacheManager = new PreloadController(4);
        this.splashProvider = splashProvider2;
        splashProvider2.reset();
        this.preloadEnabled = AppContext.getSettings().isPreloadEnabled();
    }

    public void load(SplashRequestInfo splashRequestInfo, final LoadCallback<SplashAd2, SplashAdData> callback) {
        // A null request or callback returns without calling the callback.
        if (splashRequestInfo == null || callback == null) {
            return;
        }
        // The cache flag, slot and event log are filled first, so even the validation failure
        // below reports them.
        this.result.setCacheLoad(true);
        this.adSlot = splashRequestInfo.getAdSlot();
        this.slotId = splashRequestInfo.getSlotId();
        EventLogEntry eventLog = splashRequestInfo.getEventLog();
        this.result.setAdSlot(this.adSlot);
        this.result.setEventLog(eventLog);
        // An invalid slot and log pair fails at once with code 1, before any material is
        // requested.
        if (!SplashLoadController.isValidSplash(this.adSlot, eventLog)) {
            this.result.setErrorCode(1);
            this.result.setErrorMessage(StringDecoder.decode(new byte[]{}, 166));
            callback.onFailure(this.result);
            return;
        }
        fetchSplash(this.slotId, callback);
    }

    private void fetchSplash(String str, final LoadCallback<SplashAd2, SplashAdData> callback) {
        // The start time is taken before the provider call; it feeds both the debug elapsed-time
        // log and the preload controller's start time.
        final long currentTimeMillis = System.currentTimeMillis();
        this.splashProvider.loadMaterial(this.result, str, new SplashLoader.SplashLoadCallback() {
            @Override
            public void onSuccess(final SplashAd2 splashAd2) {
                LogInitializer.logDebug(TextDecoder.decode(new byte[]{}, 45), TextDecoder.decode(new byte[]{}, 38) + (System.currentTimeMillis() - currentTimeMillis));
                if (callback == null) {
                    return;
                }
                // Two separate failures, both with code 1 but with different messages: no ad at
                // all, or an ad without AdInfo.
                if (splashAd2 == null || splashAd2.getAdInfo() == null) {
                    if (splashAd2 == null) {
                        getResult(SplashLoadManager.this).setErrorCode(1);
                        getResult(SplashLoadManager.this).setErrorMessage(StringDecoder.decode(new byte[]{}, 154));
                        callback.onFailure(getResult(SplashLoadManager.this));
                        return;
                    } else if (splashAd2.getAdInfo() == null) {
                        getResult(SplashLoadManager.this).setErrorCode(1);
                        getResult(SplashLoadManager.this).setErrorMessage(TextDecoder.decode(new byte[]{}, 120));
                        callback.onFailure(getResult(SplashLoadManager.this));
                        return;
                    }
                }
                final AdInfo4 adInfo = splashAd2.getAdInfo();
                // The controller receives the span from the provider's start to the arrival of the
                // material before its load call.
                getPreloadController(SplashLoadManager.this).setStartTime(currentTimeMillis);
                getPreloadController(SplashLoadManager.this).setEndTime(System.currentTimeMillis());
                getPreloadController(SplashLoadManager.this).load(adInfo, new PreloadCallback() {
                    @Override
                    public void onResult(boolean success, long time) {
                        // A failed preload maps to code 22 rather than 1, which separates material
                        // problems from a missing ad.
                        if (success) {
                            callback.onSuccess(splashAd2);
                            return;
                        }
                        getResult(SplashLoadManager.this).setErrorCode(22);
                        getResult(SplashLoadManager.this).setErrorMessage(TextDecoder.decode(new byte[]{}, 172));
                        callback.onFailure(getResult(SplashLoadManager.this));
                    }

                    @Override
                    public void onPending() {
                        // With preloading enabled the material is checked remotely before success;
                        // otherwise the ad is delivered as it is.
                        if (isPreloadEnabled(SplashLoadManager.this)) {
                            checkMaterial(SplashLoadManager.this, splashAd2, callback);
                        } else {
                            callback.onSuccess(splashAd2);
                        }
                    }

                    @Override
                    public void onSkip() {
                        callback.onSuccess(splashAd2);
                    }
                });
            }

            @Override
            public void onError() {
                LogInitializer.logDebug(StringDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 16));
                if (callback == null) {
                    return;
                }
                // A provider error reports the record as it is currently filled, without setting a
                // new error code or message.
                callback.onFailure(getResult(SplashLoadManager.this));
            }
        });
    }

    /**
     * Only reached from onPending, where fetchSplash has already rejected a null ad and null
     * AdInfo, so getAdInfo is non-null here.
     */
    private void verifyMaterial(SplashAd2 splashAd2, LoadCallback<SplashAd2, SplashAdData> callback) {
        if (callback == null) return;
        // Start time for the elapsed duration passed to reportAdPlay.
        final long currentTime = System.currentTimeMillis();
        AdInfo4 adInfo = splashAd2.getAdInfo();

        AppContext.getRequestCallbacks().checkMaterial(
                adInfo.getUText(), adInfo.getFText(),
                new AdRequestCallbacks.MaterialCheckCallback() {
                    @Override
                    public void onResult(boolean success, long code, long length) {
                        // The play event is reported for both outcomes, with the check's code and
                        // length and the elapsed milliseconds.
                        EventReporter.reportAdPlay(getAdSlot(SplashLoadManager.this), success, code, length, System.currentTimeMillis() - currentTime, 4);
                        if (success) callback.onSuccess(splashAd2);
                        else {
                            // A failure uses code 22, as a failed preload does, and also stores
                            // the check's code as the detail code.
                            result.setErrorCode(22);
                            result.setErrorMessage(StringDecoder.decode(new byte[]{}, 221));
                            result.setDetailCode(code);
                            callback.onFailure(result);
                        }
                    }
                });
    }
}
