/*
 * JSON-mapped draw view state: a status code and an enabled flag.
 */
package com.kwad.components.ad.draw.view.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class DrawViewState extends ResponseModel {
    public int status;
    public boolean enabled;
}
