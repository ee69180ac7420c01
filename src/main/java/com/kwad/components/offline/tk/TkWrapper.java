/*
 * Holds a started TK engine component and, on each updateConfigs call, passes it the config that
 * AppConfigManager returns at that moment.
 */
package com.kwad.components.offline.tk;

import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.offline.api.tk.ITkOfflineCompo;
import com.kwad.sdk.core.config.AppConfigManager;

/** The started TK engine as the SDK's {@link TkComponent}. */
final class TkWrapper implements TkComponent {
    private final ITkOfflineCompo compo;

    TkWrapper(ITkOfflineCompo compo) {
        this.compo = compo;
    }

    @Override
    public void updateConfigs() {
        compo.updateConfigs(AppConfigManager.getConfig());
    }
}
