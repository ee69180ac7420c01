/*
 * A plain holder for the request fields of an ad response, all starting at zero or false.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdResponse extends ResponseModel {
    public long posId;
    public int adNum;
    public boolean fromCache;
    public long requestTime;
    public int loadType;
    public int materialLimit;
}
