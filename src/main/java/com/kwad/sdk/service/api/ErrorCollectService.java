package com.kwad.sdk.service.api;

/**
 * Collects the exceptions the SDK catches.
 */
public interface ErrorCollectService {
    void gatherException(Throwable throwable);
}
