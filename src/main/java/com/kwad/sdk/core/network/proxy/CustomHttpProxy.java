/*
 * Forwards each download to the AdHttpProxy the host supplied, passing the URL, stream, limit,
 * header flag and listener through unchanged.
 */
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads through the proxy the host handed.
 */
public class CustomHttpProxy implements AdHttpProxy {
    private final AdHttpProxy hostProxy;

    public CustomHttpProxy(AdHttpProxy hostProxy) {
        this.hostProxy = hostProxy;
    }

    @Override
    public void downloadUrlToStream(String url, OutputStream out, long limit, boolean header, AdHttpResponseListener listener) throws IOException {
        // Any IOException from the host's proxy reaches the caller as is. A null proxy given to
        // the constructor fails here with a NullPointerException.
        hostProxy.downloadUrlToStream(url, out, limit, header, listener);
    }
}
