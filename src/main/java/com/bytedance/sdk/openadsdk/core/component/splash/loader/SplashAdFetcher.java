/*
 * Requests a splash ad over the network through the app-wide request callbacks and turns the
 * outcome into either a SplashAd2 or a filled-in SplashAdData error record. load marks the shared
 * result as a non-cache load. It then passes the slot, the event log and the literal 4 to
 * requestAd. The anonymous callback writes the error code, retry count and message into that one
 * result object before calling onFailure. On success it builds a SplashAd2 with timing from the
 * AdEventInfo and the tag and extra from the request info. The result field is never replaced, so
 * a later failure overwrites the fields of an earlier one.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.LoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAd2;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashRequestInfo;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

import guard.runtime.strings.codec.text.TextDecoder;

public class SplashAdFetcher {
    /**
     * Single result record for this fetcher; every failure path changes and reports this same
     * instance instead of a new one.
     */
    private SplashAdData result = new SplashAdData();
    private int retryCount = 3;
    /**
     * Read once when the fetcher is built; if AppContext returns none, load does nothing.
     */
    private final AdRequestCallbacks adLoader = AppContext.getRequestCallbacks();

    /**
     * Static accessor that the anonymous request callback uses to reach the outer fetcher's
     * result.
     */
    public static SplashAdData getResult(SplashAdFetcher splashAdFetcher) {
        return splashAdFetcher.result;
    }

    public void load(SplashRequestInfo splashRequestInfo, LoadCallback<SplashAd2, SplashAdData> callback) {
        // Returns without calling the callback, so the caller gets neither success nor failure
        // when the loader or the request is missing.
        if (this.adLoader == null || splashRequestInfo == null) {
            return;
        }
        // Set before the request so that any failure reported through this record carries the
        // non-cache flag.
        this.result.setCacheLoad(false);
        this.adLoader.requestAd(splashRequestInfo.getAdSlot(), splashRequestInfo.getEventLog(), 4, new AdRequestCallbacks.Callback() {
            @Override
            public void onError(int code, String msg, AdEventInfo adEventInfo) {
                getResult(SplashAdFetcher.this).setErrorCode(code);
                // The retry count falls back to 0 when no event info arrives with the error.
                getResult(SplashAdFetcher.this).setRetryCount(adEventInfo != null ? adEventInfo.getRetryCount() : 0);
                // A null or empty message is replaced by a fixed default text, so the failure
                // record always carries a message.
                if (TextUtils.isEmpty(msg)) {
                    msg = TextDecoder.decode(new byte[]{}, 217);
                }
                getResult(SplashAdFetcher.this).setErrorMessage(msg);
                callback.onFailure(getResult(SplashAdFetcher.this));
            }

            @Override
            public void onSuccess(AdResponse adResponse, AdEventInfo adEventInfo) {
                // A null response or a null ad list fails with code 1; an empty but non-null list
                // still goes on to build a SplashAd2.
                if (adResponse == null || adResponse.getAds() == null) {
                    getResult(SplashAdFetcher.this).setErrorCode(1);
                    getResult(SplashAdFetcher.this).setErrorMessage(StringDecoder.decode(new byte[]{}, 70));
                    callback.onFailure(getResult(SplashAdFetcher.this));
                    return;
                }

                // The timings come from the event info, and the tag and extra come from the
                // original request, so downstream code can match the ad to its request.
                SplashAd2 splashAd2 = new SplashAd2(adResponse, false);
                splashAd2.setEndTime(adEventInfo.getEndTime());
                splashAd2.setEventTime(adEventInfo.getEventTime());
                splashAd2.setStartTime(adEventInfo.getStartTime());
                splashAd2.setDuration(adEventInfo.getDuration());
                splashAd2.setRequestTag(splashRequestInfo.getRequestTag());
                splashAd2.setRequestExtra(splashRequestInfo.getRequestExtra());
                callback.onSuccess(splashAd2);
            }
        });
    }
}
