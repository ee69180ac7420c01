package com.kwad.sdk.service.services;

/**
 * {@link com.kwad.sdk.service.api.ContextService} under the name some callers look it up by.
 */
public interface ContextService extends com.kwad.sdk.service.modules.ContextService {
}
