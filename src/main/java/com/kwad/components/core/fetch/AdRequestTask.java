/*
 * Base for one ad request: a subclass supplies createRequest, and request queues send on
 * TaskExecutor so the caller returns at once. send builds the request, asks LocalAdServer.answer
 * for the data, then calls exactly one listener method. It calls onError for a throw, a null
 * answer or a non-ok result, and onSuccess otherwise. The listener therefore runs on the
 * executor's thread, not the caller's.
 */
package com.kwad.components.core.fetch;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.network.LocalAdServer;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.TaskExecutor;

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
        // The default request is built from the impression info alone, with the other three
        // constructor arguments fixed as null, false and null.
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

    /**
     * The listener is a raw RequestListener, so its onError and onSuccess calls are unchecked.
     */
    @SuppressWarnings("unchecked")
    private void send(RequestListener listener) {
        // Starts as null so the failure path can pass whatever request exists; if createRequest
        // itself throws, onError receives null.
        NetworkRequest request = null;
        BaseResultData data;
        try {
            request = createRequest();
            data = LocalAdServer.answer(request);
        } catch (Throwable e) {
            // Any Throwable, Errors included, is reported to the SDK's exception service and
            // turned into the generic FAILED code and message.
            ServiceProvider.reportSdkCaughtException(e);
            listener.onError(request, NetworkError.FAILED.errorCode, NetworkError.FAILED.msg);
            return;
        }
        // No answer at all is treated as a network failure rather than a server error.
        if (data == null) {
            listener.onError(request, NetworkError.NETWORK_FAILURE.errorCode, NetworkError.NETWORK_FAILURE.msg);
        } else if (!data.isResultOk()) {
            // A non-ok answer forwards the server's own result code and error message unchanged.
            listener.onError(request, data.result, data.errorMsg);
        } else {
            // Only an answer whose isResultOk is true reaches onSuccess.
            listener.onSuccess(request, data);
        }
    }
}
