package com.kwad.sdk.export.proxy;

import java.io.IOException;
import java.io.OutputStream;

/**
 * How the SDK downloads: the host may hand its own, else the SDK's own HTTP client does it.
 */
public interface AdHttpProxy {
    void downloadUrlToStream(String url, OutputStream out, long limit, boolean header, AdHttpResponseListener listener) throws IOException;
}
