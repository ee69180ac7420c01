/*
 * A KsJson model holding streamType and three further int fields, all zero until parsed.
 */
package com.kwad.components.core.request.model.b;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class a extends ResponseModel {
    public int streamType;
    public int UO;
    public int UP;
    public int UQ;
}
