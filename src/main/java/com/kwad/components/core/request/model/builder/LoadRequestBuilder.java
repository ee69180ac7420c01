/*
 * Adapts the load builder for callers holding a plain AdRequestListener: setListener wraps it in
 * an AdLoadListener that drops the from-cache flag. The overrides return this subclass so chained
 * calls keep that setListener in reach. setSceneChecked and setRequestExtras still return the
 * parent type.
 */
package com.kwad.components.core.request.model.builder;

import androidx.annotation.NonNull;

import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.response.model.AdResultData;

/**
 * Builds an ad load for a listener that does not ask whether the answer came from the cache.
 */
public class LoadRequestBuilder extends AdRequest.Builder {
    /**
     * Only narrows the return type; the parent sets the field.
     */
    @Override
    public LoadRequestBuilder setImpInfo(ImpInfo impInfo) {
        super.setImpInfo(impInfo);
        return this;
    }

    @Override
    public LoadRequestBuilder setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        return this;
    }

    public LoadRequestBuilder setListener(@NonNull final AdRequestListener listener) {
        // Each call wraps the listener anew, replacing any listener set before.
        setListener(new AdLoadListener() {
            @Override
            public void onSuccess(@NonNull AdResultData adResultData, boolean fromCache) {
                listener.onSuccess(adResultData);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                listener.onError(errorCode, errorMsg);
            }
        });
        return this;
    }
}
