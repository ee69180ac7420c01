/*
 * Holds a request id, an extra-data string, a request type and a request count as a JSON model
 * converted by its registered parser.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdRequestModel extends ResponseModel {
    public String requestId;
    public String extraData;
    public int requestType;
    public int requestCount;
}
