/*
 * A KsJson-annotated ResponseModel whose only field is a single boolean.
 */
package com.kwad.components.core.webview.tachikoma.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class d extends ResponseModel {
    public boolean aem;
}
