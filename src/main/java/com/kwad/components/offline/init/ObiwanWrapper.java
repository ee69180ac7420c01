/*
 * Adapts a started logger component to LogComponent: the log sink comes straight from the
 * component, and a config update hands it the current app config.
 */
package com.kwad.components.offline.init;

import com.kwad.components.core.offline.api.obiwan.LogComponent;
import com.kwad.components.offline.api.obiwan.IObiwanOfflineCompo;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.sink.Logger;

/** The started logger component as the SDK's {@link LogComponent}. */
final class ObiwanWrapper implements LogComponent {
    private final IObiwanOfflineCompo compo;

    ObiwanWrapper(IObiwanOfflineCompo compo) {
        this.compo = compo;
    }

    @Override
    public Logger getLog() {
        return compo.getLog();
    }

    @Override
    public void updateConfigs() {
        // Reads the config afresh on each call rather than caching it.
        compo.updateConfigs(AppConfigManager.getConfig());
    }
}
