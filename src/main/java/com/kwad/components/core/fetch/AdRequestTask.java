package com.kwad.components.core.fetch;

import androidx.annotation.NonNull;

import com.kwad.components.ad.request.AdConfigRequest;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.network.HttpResult;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.network.http.HttpClientHelper;
import com.kwad.sdk.core.network.metrics.ReportBuilder;
import com.kwad.sdk.core.network.metrics.RequestReporter;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.core.response.model.ConfigResultData;
import com.kwad.sdk.core.signature.RequestEncryptor;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ThrowableUtils;

import org.json.JSONObject;

/**
 * Sends one request to its server off the main thread, through the SDK's HTTP client, and hands the answer
 * to a listener: the result when its code is success, else the code and message.
 */
public abstract class AdRequestTask {
    protected final ImpInfo impInfo;

    public AdRequestTask(ImpInfo impInfo) {
        this.impInfo = impInfo;
    }

    @NonNull
    public abstract NetworkRequest createRequest();

    @NonNull
    public AdRequest createAdRequest() {
        return new AdRequest(impInfo, null, false, null);
    }

    public void request(final RequestListener listener) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                send(listener);
            }
        });
    }

    /** Adds the SDK's common headers and the request's signature, as the SDK's info component's encryptor makes them. */
    private static void sign(NetworkRequest request) {
        SdkInfoComponent info = ComponentRegistry.get(SdkInfoComponent.class);
        if (info != null && request.getBody() != null) {
            RequestEncryptor encryptor = info.createStorage();
            encryptor.addHeaders(request.getHeader());
            encryptor.addSignature(request.getUrl(), request.getHeader(), request.getBody().toString());
        }
    }

    /** The request's metrics (RequestReporter); the log's own posts are not measured, else each report would make another. */
    private static ReportBuilder startMetrics(NetworkRequest request) {
        String url = request.getUrl();
        if (ApiUrls.getLogUrl().equals(url)) {
            return null;
        }
        return new RequestReporter().markStart().setUrl(url).setHost(url).markSend();
    }

    private static void endMetrics(ReportBuilder metrics, HttpResult answer, BaseResultData data, Throwable error) {
        if (metrics == null) {
            return;
        }
        metrics.markResponse().markFirstByte().markReceiveStart().markSendDuration();
        metrics.setHttpCode(answer == null ? 0 : answer.httpCode);
        if (data == null) {
            metrics.setErrorFlag(1).setErrorMsg(error == null ? NetworkError.NETWORK_FAILURE.msg
                    : ThrowableUtils.describe(error));
        } else {
            metrics.setResult(data.result).markReceiveEnd();
            if (data.isResultOk()) {
                metrics.markSucceeded(1);
            } else {
                metrics.setErrorFlag(data.result).setErrorMsg(data.errorMsg);
            }
        }
        metrics.report();
    }

    /** The answer read as the request's result data: ads for an ad request, the app config for a config request. */
    private BaseResultData parseData(NetworkRequest request, String answer) throws Exception {
        BaseResultData data = request instanceof AdRequest ? new AdResultData(impInfo == null ? null : impInfo.adScene)
                : request instanceof AdConfigRequest ? new ConfigResultData() : new BaseResultData();
        data.parseJson(new JSONObject(answer));
        return data;
    }

    @SuppressWarnings("unchecked")
    private void send(RequestListener listener) {
        NetworkRequest request = null;
        HttpResult answer = null;
        BaseResultData data = null;
        ReportBuilder metrics = null;
        try {
            request = createRequest();
            sign(request);
            metrics = startMetrics(request);
            answer = HttpClientHelper.doPost(request.getUrl(), request.getHeader(), request.getBody());
            if (answer.exception == null && answer.isResponseOk()) {
                data = parseData(request, answer.data);
            }
        } catch (Throwable e) {
            endMetrics(metrics, answer, null, e);
            ServiceProvider.reportSdkCaughtException(e);
            listener.onError(request, NetworkError.FAILED.errorCode, NetworkError.FAILED.msg);
            return;
        }
        endMetrics(metrics, answer, data, answer.exception);
        if (data == null) {
            listener.onError(request, NetworkError.NETWORK_FAILURE.errorCode, NetworkError.NETWORK_FAILURE.msg);
        } else if (!data.isResultOk()) {
            listener.onError(request, data.result, data.errorMsg);
        } else {
            listener.onSuccess(request, data);
        }
    }
}
