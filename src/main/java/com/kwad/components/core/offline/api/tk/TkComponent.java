package com.kwad.components.core.offline.api.tk;

/** The started TK script engine, as the SDK finds it in its component registry. */
public interface TkComponent {
    /** Hands the engine the app config the config server last gave. */
    void updateConfigs();
}
