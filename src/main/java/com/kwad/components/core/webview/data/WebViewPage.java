/*
 * A KsJson model of a web page: its URL, title and a parameter string.
 */
package com.kwad.components.core.webview.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebViewPage extends ResponseModel {
    public String url;
    public String title;
    public String params;
}
