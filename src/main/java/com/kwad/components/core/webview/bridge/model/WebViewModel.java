/*
 * A KsJson model holding a page URL and a package name for the web bridge.
 */
package com.kwad.components.core.webview.bridge.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WebViewModel extends ResponseModel {
    public String url;
    public String packageName;
}
