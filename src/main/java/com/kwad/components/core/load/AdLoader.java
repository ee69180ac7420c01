/*
 * Requests ads for a scene and delivers them to a LoadCallback through UI-thread tasks.
 * loadAggregation and loadSingle differ only in the ad style, ad count and load type they pass to
 * loadAds, which clones the scene, sets those values and calls requestAds. requestAds builds an
 * AdRequestTask whose listener turns an empty result into an error. On success, the callback gets
 * the template count, then the templates wrapped as SceneResult, and then the time since the
 * request began is reported for the first template.
 */
package com.kwad.components.core.load;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.strings.codec.StringDecoder;
import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.components.core.report.ReportManager;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.AdResultListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import shield.strings.runtime.text.codec.TextDecoder;

public final class AdLoader {

    /**
     * Number of ads requested by loadAggregation; singleAdNum is the count used by loadSingle.
     */
    private static int aggregationAdNum = 4;
    private static int defaultStyle = 12;
    private static int singleAdNum = 1;

    public static void loadAggregation(@NonNull final SceneImpl sceneImpl, final LoadCallback callback) {
        loadAds(15, aggregationAdNum, sceneImpl, AdLoadType.AGGREGATION, callback);
    }

    public static void reportLoadTime(AdResultData adResultData, long startTime) {
        reportTiming(adResultData, startTime);
    }

    public static List wrapTemplates(List list, int sceneType) {
        return toTemplateModels(list, sceneType);
    }

    private static void loadAds(int adStyle, int adNum, @NonNull final SceneImpl sceneImpl, final int sceneType, final LoadCallback callback) {
        // Style and count are set on the object returned by clone(), not on the caller's
        // sceneImpl.
        final SceneImpl clone = sceneImpl.clone();
        // elapsedRealtime is monotonic, so the duration later reported by reportTiming does not
        // change when the wall clock is adjusted.
        final long startTime = SystemClock.elapsedRealtime();
        clone.setAdStyle(adStyle);
        clone.setAdNum(adNum);
        requestAds(new ImpInfo(clone), null, false, true,
                new AdResultListener() {
                    @Override
                    public final void onSuccess(@NonNull final AdResultData adResultData) {
                        // Two separate UI tasks are posted. Only this first one catches
                        // exceptions, so a throw from onRequestResult does not stop the second
                        // task. An exception from onAdsLoaded or from the timing report is not
                        // caught here.
                        ThreadUtils.runOnUiThread(new Task() {
                            @Override
                            public final void doTask() {
                                try {
                                    callback.onRequestResult(adResultData.getAdTemplateList().size());
                                } catch (Throwable e) {
                                    LogManager.printStackTraceOnly(e);
                                }
                            }
                        });
                        ThreadUtils.runOnUiThread(new Task() {
                            @Override
                            public final void doTask() {
                                callback.onAdsLoaded(wrapTemplates(adResultData.getAdTemplateList(), sceneType));
                                reportLoadTime(adResultData, startTime);
                            }
                        });
                    }

                    @Override
                    public final void onError(final int errorCode, final String errorMsg) {
                        ThreadUtils.runOnUiThread(new Task() {
                            @Override
                            public final void doTask() {
                                // The error is logged with its code and message through
                                // String.format and then forwarded to the callback unchanged.
                                LogManager.warn(TextDecoder.decode(new byte[]{}, 55),
                                        new StringBuilder(StringDecoder.decode(new byte[]{}, 36))
                                                .append(String.format(TextDecoder.decode(new byte[]{}, 229), errorCode, errorMsg))
                                                .toString());
                                callback.onError(errorCode, errorMsg);
                            }
                        });
                    }
                }, false);
    }

    public static void loadSingle(@NonNull final SceneImpl sceneImpl, final LoadCallback callback) {
        loadAds(17, singleAdNum, sceneImpl, AdLoadType.SINGLE, callback);
    }

    /**
     * Keeps the source order and tags every template with the same sceneType; an empty list gives
     * an empty result.
     */
    private static List<SceneResult> toTemplateModels(List<AdTemplate> list, int sceneType) {
        List<SceneResult> models = new ArrayList<>();
        for (AdTemplate template : list) {
            models.add(new SceneResult(template, sceneType));
        }
        return models;
    }

    private static void reportTiming(AdResultData adResultData, long startTime) {
        long endTime = SystemClock.elapsedRealtime();
        // Only the first template is reported, and only when it is non-null; an empty list reports
        // nothing. The duration is the end time minus the startTime captured in loadAds before the
        // request.
        if (adResultData.getAdTemplateList().size() > 0) {
            AdTemplate template = adResultData.getAdTemplateList().get(0);
            if (template != null) {
                ReportManager.getInstance().reportDurationEvent(template, endTime - startTime);
            }
        }
    }

    private static void requestAds(final ImpInfo impInfo, final List<String> list, final boolean flag,
                                   final boolean requestFlag, @NonNull final AdResultListener callback, final boolean plc) {
        AdRequestTask task = new AdRequestTask(impInfo) {
            @Override
            @NonNull
            public final NetworkRequest createRequest() {
                return createAdRequest();
            }

            @Override
            @NonNull
            public final AdRequest createAdRequest() {
                AdRequest request = new AdRequest(impInfo, null, false, null);
                // requestFlag is encoded as 1 for true and 0 for false; loadAds always passes
                // true.
                request.setRequestFlag(requestFlag ? 1 : 0);
                return request;
            }
        };
        task.request(new RequestListener() {
            private void handleResult(@NonNull AdResultData resultData) {
                boolean isEmpty = resultData.isAdResultDataEmpty();
                // An empty response is reported through onError with the RESULT_DATA_EMPTY code.
                // The message is testErrorMsg when it is non-empty and the standard message
                // otherwise, so onSuccess is reached only with non-empty data.
                if (isEmpty) {
                    callback.onError(NetworkError.RESULT_DATA_EMPTY.errorCode,
                            TextUtils.isEmpty(resultData.testErrorMsg) ? NetworkError.RESULT_DATA_EMPTY.msg : resultData.testErrorMsg);
                    return;
                }
                callback.onSuccess(resultData);
            }

            private void handleError(int i, String str) {
                callback.onError(i, str);
            }

            @Override
            public final void onError(@NonNull NetworkRequest request, int i, String str) {
                handleError(i, str);
            }

            @Override
            public final void onSuccess(@NonNull NetworkRequest request, @NonNull BaseResultData baseResultData) {
                // The response is cast to AdResultData; any other subtype would throw
                // ClassCastException here.
                handleResult((AdResultData) baseResultData);
            }
        });
    }

    /**
     * loadAds calls these methods from tasks posted through ThreadUtils.runOnUiThread. The task
     * calling onRequestResult with the template count is posted before the one calling onAdsLoaded
     * with the wrapped list.
     */
    public interface LoadCallback {
        void onAdsLoaded(@Nullable List<SceneResult> list);

        void onError(int i, String str);

        void onRequestResult(int i);
    }
}
