/*
 * Prepares an image-based splash ad and reports the outcome through a SplashResultCallback, as a
 * SplashLoadResult on success or as a SplashAdData error record on failure. load delegates to
 * loadNative, which copies the cache flag and AdInfo into the shared result and then takes one of
 * three paths. When settings give load type 4 for the ad type, it succeeds at once without
 * fetching anything. Without an upload task it fails with code 2. Otherwise AdMaterialLoader
 * fetches the image at the requested size into a temporary cache directory, and its callback
 * produces the result. A state listener can also send a partial result through onUpdate when
 * isCacheable accepts the ad.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.fetch.FetchResult;
import com.bytedance.sdk.component.fetch.FetchStateListener;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.SplashResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.strategy.SplashLoadStrategy;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.device2.AdMaterialLoader;
import com.bytedance.sdk.openadsdk.core.device2.ParamResolver;
import com.bytedance.sdk.openadsdk.core.image.ImageData;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;
import com.bytedance.sdk.openadsdk.upload.UploadTask;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;

import guard.runtime.strings.codec.text.TextDecoder;

public class SplashNativeLoader implements SplashLoadStrategy {

    /**
     * Result record reused on every load; loadNative sets its cache flag and AdInfo, and the error
     * paths set the code and message.
     */
    private SplashAdData result = new SplashAdData();

    public static SplashAdData getResult(SplashNativeLoader splashNativeLoader) {
        return splashNativeLoader.result;
    }

    /**
     * Static bridge so the anonymous state listener can call isCacheable on its outer loader.
     */
    public static boolean canUseCache(SplashNativeLoader splashNativeLoader, SplashInfo splashInfo) {
        return splashNativeLoader.isCacheable(splashInfo);
    }

    @Override
    public void load(SplashInfo splashInfo, SplashResultCallback<SplashLoadResult, SplashAdData> callback) {
        loadNative(splashInfo, callback);
    }

    private void loadNative(final SplashInfo splashInfo, SplashResultCallback<SplashLoadResult, SplashAdData> callback) {
        // Null input returns without calling the callback.
        if (splashInfo == null || callback == null) {
            return;
        }
        this.result.setCacheLoad(splashInfo.isCacheLoad());
        this.result.setAdInfo(splashInfo.getAdInfo());
        // Load type 4 skips image fetching altogether: the result is built without image data and
        // delivered synchronously.
        if (AppContext.getSettings().getSplashLoadType(splashInfo.getAdType()) == 4) {
            final SplashLoadResult splashLoadResult = new SplashLoadResult(splashInfo.getAdInfo(), splashInfo.isCacheLoad());
            splashLoadResult.setVideoAd(false);
            splashLoadResult.setRequestTag(splashInfo.getRequestTag());
            splashLoadResult.attachRequestExtra(splashInfo.getRequestExtra());
            callback.onSuccess(splashLoadResult);
            return;
        }
        UploadTask uploadTask = splashInfo.getUploadTask();
        // Without an upload task there is nothing to fetch, so the load fails with code 2 and
        // marks the ad as non-video.
        if (uploadTask == null) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[]{}, 184));
            this.result.setVideoAd(false);
            callback.onFailure(this.result);
            return;
        }
        LogInitializer.logInfo(StringDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 81) + splashInfo.getAdInfo().getDebugInfo());
        // Width and height come from the splash info; the trailing arguments are the temporary
        // subdirectory, the literal 4, a state listener and true, all passed on to the loader.
        AdMaterialLoader.loadMaterial(uploadTask, splashInfo.getMaterialWidth(), splashInfo.getMaterialHeight(), new AdMaterialLoader.MaterialCallback() {
            @Override
            public void onFailure() {
                getResult(SplashNativeLoader.this).setErrorCode(2);
                getResult(SplashNativeLoader.this).setErrorMessage(TextDecoder.decode(new byte[]{}, 190));
                getResult(SplashNativeLoader.this).setVideoAd(false);
                callback.onFailure(getResult(SplashNativeLoader.this));
            }

            @Override
            public void onSuccess(ImageData imageData, FetchResult fetchResult) {
                // The only path in this class that builds a result with the fetched image.
                SplashLoadResult splashLoadResult2 = new SplashLoadResult(imageData, splashInfo.getAdInfo(), splashInfo.isCacheLoad());
                splashLoadResult2.setVideoAd(false);
                splashLoadResult2.setRequestTag(splashInfo.getRequestTag());
                splashLoadResult2.setRequestExtra(splashInfo.getRequestExtra());
                // The network response, cache source and derived parameter are copied only when
                // the fetch reports a result; the timing needs its own null check.
                if (fetchResult != null) {
                    splashLoadResult2.setNetResponse(fetchResult.getNetResponse());
                    splashLoadResult2.setCacheSource(fetchResult.getCacheSource());
                    splashLoadResult2.setResolvedParam(ParamResolver.resolveValue(fetchResult.getNetResponse()));
                    if (fetchResult.getTiming() != null) {
                        splashLoadResult2.setTimingStart(fetchResult.getTiming().getStartTime());
                        splashLoadResult2.setTimingConnect(fetchResult.getTiming().getConnectTime());
                        splashLoadResult2.setTimingEnd(fetchResult.getTiming().getEndTime());
                    }
                }
                callback.onSuccess(splashLoadResult2);
            }
        }, MediaCacheDirs.getTempSubDir(), 4, new FetchStateListener() {
            @Override
            @ATSMethod(1)
            public void onStateChanged(int code, Object data) {
                // State code 3 with a cacheable ad sends a result marked partial and not complete;
                // unlike the other paths this calls onUpdate, not onSuccess.
                if (code == 3 && canUseCache(SplashNativeLoader.this, splashInfo)) {
                    SplashLoadResult splashLoadResult2 = new SplashLoadResult(splashInfo.getAdInfo(), splashInfo.isCacheLoad());
                    splashLoadResult2.setVideoAd(false);
                    splashLoadResult2.setRequestTag(splashInfo.getRequestTag());
                    splashLoadResult2.attachRequestExtra(splashInfo.getRequestExtra());
                    splashLoadResult2.setPartial(true);
                    splashLoadResult2.setComplete(false);
                    callback.onUpdate(splashLoadResult2);
                }
            }
        }, true);
    }

    /**
     * True only when AdInfo is non-null and its tb value is 3 or 4; for example, a tb value of 2
     * returns false, so no partial update is sent.
     */
    private boolean isCacheable(SplashInfo splashInfo) {
        AdInfo4 adInfo;
        if (splashInfo == null || (adInfo = splashInfo.getAdInfo()) == null) {
            return false;
        }
        int tbValue = adInfo.getTbValue();
        return tbValue == 3 || tbValue == 4;
    }
}
