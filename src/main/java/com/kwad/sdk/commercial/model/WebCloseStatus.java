/*
 * A @KsJson record of whether a web interaction succeeded and how the page closed.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebCloseStatus extends ResponseModel {
    public boolean interactSuccess;
    public int closeType;
}
