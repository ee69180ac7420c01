/*
 * A JSON-mapped response model with the same two text fields, primary and secondary, and no
 * methods of its own.
 */
package com.kwad.sdk.commercial.template;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TemplateEventBuilder extends ResponseModel {
    public String primaryText;
    public String secondaryText;
}
