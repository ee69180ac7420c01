package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.model.BaseResultData;

/**
 * Told of a request's result, or why there is none.
 */
public interface RequestListener<R extends NetworkRequest, D extends BaseResultData> {
    void onSuccess(R request, D resultData);

    void onError(R request, int errorCode, String errorMsg);
}
