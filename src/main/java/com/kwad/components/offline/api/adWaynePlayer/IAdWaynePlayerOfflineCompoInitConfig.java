package com.kwad.components.offline.api.adWaynePlayer;

import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;
import com.kwad.components.offline.api.core.soloader.ISoLoader;

/** What the host gives the player component: how to load its native libraries, and its context wrapper. */
public interface IAdWaynePlayerOfflineCompoInitConfig {
    ISoLoader soLoader();

    IOfflineCompoWrapper wrapper();
}
