package com.kwad.components.core.fetch;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.network.LocalAdServer;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.core.signature.RequestEncryptor;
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

    @SuppressWarnings("unchecked")
    private void send(RequestListener listener) {
        NetworkRequest request = null;
        BaseResultData data;
        try {
            request = createRequest();
            sign(request);
            data = LocalAdServer.answer(request);
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
            listener.onError(request, NetworkError.FAILED.errorCode, NetworkError.FAILED.msg);
            return;
        }
        if (data == null) {
            listener.onError(request, NetworkError.NETWORK_FAILURE.errorCode, NetworkError.NETWORK_FAILURE.msg);
        } else if (!data.isResultOk()) {
            listener.onError(request, data.result, data.errorMsg);
        } else {
            listener.onSuccess(request, data);
        }
    }
}
