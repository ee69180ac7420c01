package com.kwad.sdk.service.reporter;

import com.kwad.sdk.service.api.ErrorCollectService;

/**
 * {@link ErrorCollectService} under the name some callers look it up by.
 */
public interface ExceptionReporter extends ErrorCollectService {
}
