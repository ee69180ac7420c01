package com.kwad.sdk.service.modules;

/**
 * {@link com.kwad.sdk.service.api.AdBrowseGuardService} under the name some callers look it up by.
 */
public interface AdBrowseGuardService extends com.kwad.sdk.service.module.AdBrowseGuardService {
}
