/*
 * Turns ad events into AdLogInfo records and posts them. Each public overload puts an action type
 * on an AdLogParamsBuilder, sometimes with an element type, scene type, load status, url or play
 * progress. All of them funnel into report(adTemplate, params, extData). That method drops the
 * call when the template is null; otherwise it stamps the log with the template, the extra JSON
 * and the current time, and passes it to send. send wraps the log in an AdLogRequest run by an
 * AdRequestTask. Success is ignored, while an error queues the request's url and body, together
 * with the log, in AdLogRetryManager.
 */
package com.kwad.sdk.core.adlog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.adlog.retry.AdLogRetryManager;
import com.kwad.sdk.core.network.BaseNetworkRequest;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Sends the ad's action logs (shown, clicked, closed, played ...) to the ad log server, each an action
 * type with its params; a failed send is queued for retry.
 */
public class AdLogReporter {
    // action types
    public static final int ACTION_SHOW = 1;
    public static final int ACTION_CLICK = 2;
    public static final int ACTION_IMPRESSION = 3;
    /**
     * The codes are not contiguous; each value is sent as actionType in the request body, so
     * changing a constant changes what every report of that action posts.
     */
    public static final int ACTION_CLOSE = 14;
    public static final int ACTION_PLAY_DURATION = 34;
    public static final int ACTION_SKIP_TO_END = 35;
    public static final int ACTION_ELEMENT_SHOW = 140;
    public static final int ACTION_ELEMENT_CLICK = 141;
    public static final int ACTION_DIALOG_SHOW = 142;
    public static final int ACTION_DIALOG_CLOSE = 143;
    public static final int ACTION_BACK_PRESSED = 144;
    public static final int ACTION_APP_OPEN = 320;
    public static final int ACTION_DEEPLINK_OPENED = 321;
    public static final int ACTION_DEEPLINK_FAILED = 322;
    public static final int ACTION_EXTRA_REWARD = 323;

    @KsJson
    public static class AdLogResultInfo extends ResponseModel {
        public int code;
        public String msg;
    }

    /**
     * Example: report(t, ACTION_CLOSE, null) builds a fresh builder with actionType 14 and reaches
     * the builder overload with no extra data.
     */
    public static void report(AdTemplate adTemplate, int actionType, @Nullable JSONObject extData) {
        report(adTemplate, new AdLogParamsBuilder().setActionType(actionType), extData);
    }

    /**
     * A null params is replaced by a fresh builder with nothing set on it. timestamp records the
     * time of this call, not the time the request is sent.
     */
    public static void report(AdTemplate adTemplate, @Nullable AdLogParamsBuilder params, @Nullable JSONObject extData) {
        // Without a template, nothing is logged and nothing is queued for retry.
        if (adTemplate == null) {
            return;
        }
        AdLogInfo info = (params == null ? new AdLogParamsBuilder() : params).getLogInfo();
        info.adTemplate = adTemplate;
        info.extJson = extData;
        info.timestamp = System.currentTimeMillis();
        send(info);
    }

    /**
     * The private path for the fixed-action overloads: it sets the given action type on the
     * caller's builder, or on a new builder when params is null.
     */
    private static void report(AdTemplate adTemplate, int actionType, @Nullable AdLogParamsBuilder params, @Nullable JSONObject extData) {
        report(adTemplate, (params == null ? new AdLogParamsBuilder() : params).setActionType(actionType), extData);
    }

    public static void reportAction(AdTemplate adTemplate, int actionType) {
        report(adTemplate, actionType, null);
    }

    public static void reportAction(AdTemplate adTemplate, int actionType, @Nullable JSONObject extData) {
        report(adTemplate, actionType, extData);
    }

    /**
     * This overload sets no action type; the caller's builder decides it.
     */
    public static void reportAction(AdTemplate adTemplate, @Nullable JSONObject extData, AdLogParamsBuilder params) {
        report(adTemplate, params, extData);
    }

    /**
     * Same path as reportAction(adTemplate, actionType, extData); both only forward to report.
     */
    public static void reportEvent(AdTemplate adTemplate, int actionType, @Nullable JSONObject extData) {
        report(adTemplate, actionType, extData);
    }

    public static void reportShow(AdTemplate adTemplate) {
        report(adTemplate, ACTION_SHOW, null);
    }

    /**
     * Impressions log action 3 on the caller's builder, or on a new builder when params is null.
     */
    public static void reportImpression(AdTemplate adTemplate, @Nullable JSONObject extData, AdLogParamsBuilder params) {
        report(adTemplate, ACTION_IMPRESSION, params, extData);
    }

    public static void reportAdClick(AdTemplate adTemplate, @Nullable AdLogParamsBuilder params, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_CLICK, params, extData);
    }

    /**
     * Differs from reportAdClick only in argument order; both log action 2.
     */
    public static void reportClick(AdTemplate adTemplate, @Nullable JSONObject extData, AdLogParamsBuilder params) {
        report(adTemplate, ACTION_CLICK, params, extData);
    }

    /**
     * The element type travels in the params. In this class it is set only here and in
     * reportElementClick, with actions 140 and 141.
     */
    public static void reportElementShow(AdTemplate adTemplate, int elementType, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_ELEMENT_SHOW, new AdLogParamsBuilder().setElementType(elementType), extData);
    }

    public static void reportElementClick(AdTemplate adTemplate, int elementType) {
        report(adTemplate, ACTION_ELEMENT_CLICK, new AdLogParamsBuilder().setElementType(elementType), null);
    }

    public static void reportDialogShow(AdTemplate adTemplate, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_DIALOG_SHOW, extData);
    }

    public static void reportDialogClose(AdTemplate adTemplate) {
        // Forwards with null extra data, giving action 143 with no extra JSON.
        reportDialogClose(adTemplate, null);
    }

    public static void reportDialogClose(AdTemplate adTemplate, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_DIALOG_CLOSE, extData);
    }

    public static void reportBackPressed(AdTemplate adTemplate) {
        report(adTemplate, ACTION_BACK_PRESSED, null);
    }

    public static void reportSkipToEnd(AdTemplate adTemplate, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_SKIP_TO_END, extData);
    }

    /**
     * neoScan becomes scene type 1 when true and 0 when false, logged under action 323.
     */
    public static void reportExtraReward(AdTemplate adTemplate, boolean neoScan) {
        report(adTemplate, ACTION_EXTRA_REWARD, new AdLogParamsBuilder().setSceneType(neoScan ? 1 : 0), null);
    }

    /**
     * Carries the load status and the download source under action 320.
     */
    public static void reportAppOpen(AdTemplate adTemplate, int status, int source) {
        report(adTemplate, ACTION_APP_OPEN, new AdLogParamsBuilder().setLoadStatus(status).setDownloadSource(source), null);
    }

    /**
     * The url is sent as extra info; opened and failed deep links build the same params and differ
     * only in action 321 versus 322.
     */
    public static void reportDeepLinkOpened(AdTemplate adTemplate, String url, int source, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_DEEPLINK_OPENED, new AdLogParamsBuilder().setExtraInfo(url).setDownloadSource(source), extData);
    }

    public static void reportDeepLinkFailed(AdTemplate adTemplate, String url, int source, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_DEEPLINK_FAILED, new AdLogParamsBuilder().setExtraInfo(url).setDownloadSource(source), extData);
    }

    /**
     * Example: position 15000, percent 50 and duration 30000 log action 34 with report scene
     * reportType, watch duration 30000, progress 50 and payload "15000"; the position is sent only
     * as that string.
     */
    public static void reportPlayDuration(AdTemplate adTemplate, int reportType, long playPosition, int playPercent, long duration, @Nullable JSONObject extData) {
        report(adTemplate, ACTION_PLAY_DURATION, new AdLogParamsBuilder().setReportScene(reportType).setWatchDuration(duration)
                .setProgress(playPercent).setPayload(String.valueOf(playPosition)), extData);
    }

    /**
     * The request is built once, outside createRequest, so the error callback can read the url and
     * body of the same object that was sent.
     */
    private static void send(final AdLogInfo info) {
        final AdLogRequest request = new AdLogRequest(info);
        new AdRequestTask(null) {
            @NonNull
            @Override
            public NetworkRequest createRequest() {
                return request;
            }
        }.request(new RequestListener<NetworkRequest, BaseResultData>() {
            @Override
            public void onSuccess(NetworkRequest req, BaseResultData resultData) {
            }

            @Override
            public void onError(NetworkRequest req, int errorCode, String errorMsg) {
                // The first argument is null here, whereas AppContext's resend passes the record
                // it sent again.
                AdLogRetryManager.getInstance().enqueueLog(null, request.getUrl(), request.getBody(), info, errorCode, errorMsg);
            }
        });
    }

    /** One ad log post: the log's fields and its action type. */
    public static final class AdLogRequest extends BaseNetworkRequest {
        /**
         * The body holds the action type at top level and the whole log under "log"; actionType is
         * read from the info after report has filled it.
         */
        AdLogRequest(AdLogInfo info) {
            putBody("actionType", info.actionType);
            putBody("log", info);
        }

        /**
         * The body's timestamp is read when this runs, so it can differ from info.timestamp, which
         * report set earlier.
         */
        @Override
        public void buildBaseBody() {
            JsonUtils.putValue(getBody(), "timestamp", System.currentTimeMillis());
        }

        /**
         * Every ad log posts to the ad log url from ApiUrls, read on each call.
         */
        @Override
        public String getUrl() {
            return ApiUrls.getAdLogUrl();
        }
    }
}
