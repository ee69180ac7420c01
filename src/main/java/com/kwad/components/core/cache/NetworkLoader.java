/*
 * Runs one ad load against the server through an AdRequestTask and routes the outcome. A
 * successful answer goes to a caller-supplied ResultHandler, while an error goes straight to
 * AdRequest.deliverError. The no-argument load wires a handler that delivers the result to the
 * load's listener. Callers that must act on the answer first, as ReuseStrategy does for caching,
 * pass their own handler and must deliver the result themselves.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;

import com.kwad.components.core.fetch.AdRequestTask;
import com.kwad.components.core.request.AdRequestExtras;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.BaseResultData;

/**
 * Serves an ad load from the ad server.
 */
public class NetworkLoader {
    private final AdRequest adRequest;

    public NetworkLoader(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public void load(final ResultHandler handler) {
        AdRequestExtras extras = adRequest.getExtras();
        // Extras are optional; when present they are told the request is starting before the task
        // is queued.
        if (extras != null) {
            extras.onStartRequest();
        }
        // The task gets the request's impression info, and its createRequest returns the task's
        // own createAdRequest, so the request sent is the default one AdRequestTask builds from
        // that info.
        new AdRequestTask(adRequest.impInfo) {
            @NonNull
            @Override
            public NetworkRequest createRequest() {
                return createAdRequest();
            }
        }.request(new RequestListener<NetworkRequest, BaseResultData>() {
            @Override
            public void onSuccess(NetworkRequest request, BaseResultData resultData) {
                // The cast assumes the task's success data is an AdResultData. The handler runs on
                // the thread TaskExecutor ran the task on, not the caller's.
                handler.onResult((AdResultData) resultData);
            }

            @Override
            public void onError(NetworkRequest request, int errorCode, String errorMsg) {
                // Errors bypass the handler, so a custom handler only ever sees successes and
                // never has to deliver an error.
                AdRequest.deliverError(adRequest, errorCode, errorMsg);
            }
        });
    }

    public void load() {
        load(new ResultHandler() {
            @Override
            public void onResult(AdResultData result) {
                AdRequest.deliverResult(adRequest, result, false);
            }
        });
    }

    /** Gets the server's answer before the load's listener does. */
    public interface ResultHandler {
        void onResult(AdResultData result);
    }
}
