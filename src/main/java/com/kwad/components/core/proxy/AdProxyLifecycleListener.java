package com.kwad.components.core.proxy;

/**
 * Told when a proxy page of an ad is created and when it is destroyed; both do nothing by default.
 */
public class AdProxyLifecycleListener {
    public void onProxyCreate(AdProxy proxy) {
    }

    public void onProxyDestroy(AdProxy proxy) {
    }
}
