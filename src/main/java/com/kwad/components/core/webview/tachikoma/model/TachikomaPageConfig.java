package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TachikomaPageConfig extends ResponseModel {
    public int pageType;
    /** The page's task status the card sends its template. */
    public int status;
}
