package com.kwad.sdk.core.webview.offline.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class CachedResource extends ResponseModel {
    public int status;
    public String contentEncoding;
    public String mimeType;
    public String url;
    public HttpHeaderInfo headerInfo = new HttpHeaderInfo();
    // where the resource lies in the unpacked package, and the host it serves: set when the package is read
    public transient String filePath;
    public transient String host;
}
