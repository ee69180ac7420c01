package com.kwad.sdk.core.adlog.retry;

import com.kwad.sdk.core.response.base.ResponseModel;

/**
 * The page a retried ad log came from.
 */
public class RetryInfo extends ResponseModel {
    private static final long serialVersionUID = 1L;

    public long pageScene;
    public String pageExtra;
}
