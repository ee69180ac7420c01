/*
 * Downloads through HttpHelper and turns its boolean result into the exception-based AdHttpProxy
 * contract.
 */
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.http.HttpHelper;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Downloads with the SDK's own HTTP client.
 */
public class DefaultHttpProxy implements AdHttpProxy {
    @Override
    public void downloadUrlToStream(String url, OutputStream out, long limit, boolean header, AdHttpResponseListener listener) throws IOException {
        // A false return becomes an IOException naming the URL, so a normal return always means
        // success.
        if (!HttpHelper.downloadUrlToStream(url, out, limit, header, listener)) {
            throw new IOException("download failed: " + url);
        }
    }
}
