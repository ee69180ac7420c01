/*
 * A JSON-mapped response model holding a status, a url and two extra strings as plain public
 * fields.
 */
package com.kwad.sdk.commercial.stage;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialInfo extends ResponseModel {
    public int status;
    public String url;
    public String extraInfo;
    public String extraData;
}
