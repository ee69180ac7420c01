/*
 * A KsJson response model with three timeout fields and a retry count.
 */
package com.kwad.sdk.core.config;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SdkConfig extends ResponseModel {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public int retryCount;
}
