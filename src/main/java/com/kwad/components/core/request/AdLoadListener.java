package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Told of an ad load's answer and whether it came from the cache, or why there is none.
 */
public interface AdLoadListener {
    void onSuccess(@NonNull AdResultData adResultData, boolean fromCache);

    void onError(int errorCode, String errorMsg);
}
