/*
 * A @KsJson response model holding a status, a url, and three string and two int fields.
 */
package com.kwad.sdk.commercial.b;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class b extends ResponseModel {
    public int status;
    public String url;
    public String atf;
    public String atm;
    public String atn;
    public int ato;
    public int atp;
}
