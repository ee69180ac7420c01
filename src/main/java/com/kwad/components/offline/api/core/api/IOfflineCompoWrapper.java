package com.kwad.components.offline.api.core.api;

/**
 * What the host hands a component to reach the host's context and resources. The SDK is compiled into the
 * app here, so the component sees the host's own; the wrapper only names the component it serves.
 */
public interface IOfflineCompoWrapper {
    String getComponentName();
}
