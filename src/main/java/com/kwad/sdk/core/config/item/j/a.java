/*
 * A KsJson response model holding two int fields.
 */
package com.kwad.sdk.core.config.item.j;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class a extends ResponseModel {
    public int azo;
    public int azp;
}
