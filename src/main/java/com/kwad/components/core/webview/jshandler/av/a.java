/*
 * A KsJson-annotated ResponseModel whose only field is an int status.
 */
package com.kwad.components.core.webview.jshandler.av;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class a extends ResponseModel {
    public int status;
}
