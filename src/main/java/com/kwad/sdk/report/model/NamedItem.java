/*
 * Holds one name paired with a text value, as a JSON model.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class NamedItem extends ResponseModel {
    public String name;
    public String value;
}
