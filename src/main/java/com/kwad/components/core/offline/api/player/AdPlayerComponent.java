package com.kwad.components.core.offline.api.player;

import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;

/** The started video player component, as the SDK finds it in its component registry. */
public interface AdPlayerComponent {
    IAdWaynePlayerOfflineCompo getPlayerCompo();
}
