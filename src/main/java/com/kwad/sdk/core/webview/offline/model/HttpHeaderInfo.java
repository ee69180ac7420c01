/*
 * Holds one header's name and value, along with a url and extra text, all as Strings.
 */
package com.kwad.sdk.core.webview.offline.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class HttpHeaderInfo extends ResponseModel {
    public String name;
    public String value;
    public String url;
    public String extra;
}
