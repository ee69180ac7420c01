/*
 * Holds a template's type and URL plus its ViewRect, which starts as an empty rectangle rather
 * than null.
 */
package com.kwad.sdk.core.webview.handler.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TemplateExtra extends ResponseModel {
    public int templateType;
    public String templateUrl;
    public ViewRect viewRect = new ViewRect();
}
