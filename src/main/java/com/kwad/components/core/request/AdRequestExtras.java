package com.kwad.components.core.request;

/**
 * Hooks a loader may give an ad request: told when the request starts and when a cache strategy is chosen.
 */
public abstract class AdRequestExtras {
    public void onStartRequest() {
    }

    public void onStrategySelected() {
    }
}
