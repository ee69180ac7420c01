package com.kwad.sdk;

import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;

/**
 * The download proxy to use when the proxy switch is on: the host hands none here, so the SDK's own.
 */
public final class HttpProxyProvider {
    private HttpProxyProvider() {
    }

    public static AdHttpProxy getHttpProxy() {
        return new DefaultHttpProxy();
    }
}
