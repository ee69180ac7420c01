package com.kwad.sdk.service.api;

import android.content.Context;

/**
 * The host and SDK facts the SDK code asks about.
 */
public interface ContextService {
    Context getContext();

    String getAppId();

    String getAppName();

    String getApiVersion();

    int getApiVersionCode();

    boolean getDiagnosticFlag();

    boolean isContextWrapEnabled();

    boolean isRooted();

    boolean isEnabled();
}
