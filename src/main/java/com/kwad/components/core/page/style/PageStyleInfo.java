/*
 * A page style model, with its ad style and style type, read and written as JSON through the
 * KsJson model base.
 */
package com.kwad.components.core.page.style;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class PageStyleInfo extends ResponseModel {
    public int adStyle;
    public int styleType;
}
