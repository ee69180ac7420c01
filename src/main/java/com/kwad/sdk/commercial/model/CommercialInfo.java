/*
 * A @KsJson model of a title, description, url and icon url, with no logic of its own.
 */
package com.kwad.sdk.commercial.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CommercialInfo extends ResponseModel {
    public String title;
    public String description;
    public String url;
    public String iconUrl;
}
