package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Told of an ad request's answer, or why there is none.
 */
public interface AdResultListener {
    void onSuccess(@NonNull AdResultData adResultData);

    void onError(int errorCode, String errorMsg);
}
