package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What the SDK asks of an ad it handed out: its template, whether a push ad may show over it, and who
 * to tell when it shows and goes.
 */
public interface AdInternalApi {
    AdTemplate getAdTemplate();

    boolean supportPushAd();

    void addLifecycleListener(AdLifecycleListener listener);

    void removeLifecycleListener(AdLifecycleListener listener);
}
