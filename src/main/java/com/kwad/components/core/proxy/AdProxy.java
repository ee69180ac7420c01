package com.kwad.components.core.proxy;

/**
 * An ad shown through a proxy page of the SDK (a page or dialog over the host's activity).
 */
public interface AdProxy {
}
