package com.kwad.components.core.offline.api.obiwan;

import com.kwad.sdk.core.log.sink.Logger;

/** The started logger component, as the SDK finds it in its component registry. */
public interface LogComponent {
    Logger getLog();

    void updateConfigs();
}
