/*
 * Holds one request's URL, host, HTTP status and error code and message as a JSON model converted
 * by its registered parser.
 */
package com.kwad.sdk.core.network;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class NetworkInfo extends ResponseModel {
    public String url;
    public String host;
    public int httpCode;
    public String errorMessage;
    public int errorCode;
}
