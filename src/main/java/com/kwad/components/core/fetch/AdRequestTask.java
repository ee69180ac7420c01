package com.kwad.components.core.fetch;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.network.LocalAdServer;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.network.metrics.ReportBuilder;
import com.kwad.sdk.core.network.metrics.RequestReporter;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.core.signature.RequestEncryptor;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TaskExecutor;
import com.kwad.sdk.utils.ThrowableUtils;

/**
 * Sends one request to its server off the main thread and hands the answer to a listener: the result
 * when its code is success, else the code and message.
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

    private static void endMetrics(ReportBuilder metrics, BaseResultData data, Throwable error) {
        if (metrics == null) {
            return;
        }
        metrics.markResponse().markFirstByte().markReceiveStart().markSendDuration();
        if (data == null) {
            metrics.setHttpCode(0).setErrorFlag(1).setErrorMsg(error == null ? NetworkError.NETWORK_FAILURE.msg
                    : ThrowableUtils.describe(error));
        } else {
            metrics.setHttpCode(200).setResult(data.result).markReceiveEnd();
            if (data.isResultOk()) {
                metrics.markSucceeded(1);
            } else {
                metrics.setErrorFlag(data.result).setErrorMsg(data.errorMsg);
            }
        }
        metrics.report();
    }

    @SuppressWarnings("unchecked")
    private void send(RequestListener listener) {
        NetworkRequest request = null;
        BaseResultData data;
        ReportBuilder metrics = null;
        try {
            request = createRequest();
            sign(request);
            metrics = startMetrics(request);
            data = LocalAdServer.answer(request);
        } catch (Throwable e) {
            endMetrics(metrics, null, e);
            ServiceProvider.reportSdkCaughtException(e);
            listener.onError(request, NetworkError.FAILED.errorCode, NetworkError.FAILED.msg);
            return;
        }
        endMetrics(metrics, data, null);
        if (data == null) {
            listener.onError(request, NetworkError.NETWORK_FAILURE.errorCode, NetworkError.NETWORK_FAILURE.msg);
        } else if (!data.isResultOk()) {
            listener.onError(request, data.result, data.errorMsg);
        } else {
            listener.onSuccess(request, data);
        }
    }
}
