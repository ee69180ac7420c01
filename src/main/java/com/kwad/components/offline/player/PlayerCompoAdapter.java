/*
 * Holds a started player component and returns that same instance through AdPlayerComponent, so
 * callers reach the component itself with nothing added in between.
 */
package com.kwad.components.offline.player;

import com.kwad.components.core.offline.api.player.AdPlayerComponent;
import com.kwad.components.offline.api.adWaynePlayer.IAdWaynePlayerOfflineCompo;

/** The started player component as the SDK's {@link AdPlayerComponent}. */
final class PlayerCompoAdapter implements AdPlayerComponent {
    private final IAdWaynePlayerOfflineCompo compo;

    PlayerCompoAdapter(IAdWaynePlayerOfflineCompo compo) {
        this.compo = compo;
    }

    @Override
    public IAdWaynePlayerOfflineCompo getPlayerCompo() {
        return compo;
    }
}
