/*
 * Downloads a URL through one AdHttpProxy kept for the process: the proxy from HttpProxyProvider
 * when AdBrowseGuardService reports the HTTP proxy enabled, otherwise a DefaultHttpProxy.
 * downloadWithProxy turns any exception from the proxy into a false return and stores its message
 * in the caller's DownloadResult.
 */
package com.kwad.sdk.core.network.http;

import com.guard.text.codec.StringDecoder;
import com.kwad.framework.base.BaseDebug;
import com.kwad.sdk.HttpProxyProvider;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.proxy.CustomHttpProxy;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;

import java.io.OutputStream;

import app.util5.LogFacade;
import shield.runtime.strings.cipher.impl.TextCipher;

public final class ProxyDownloader {
    /**
     * Set on the first downloadWithProxy call and never reset, so later changes to the service
     * setting do not switch proxies.
     */
    private static AdHttpProxy adHttpProxy = null;

    private static boolean isProxyEnabled() {
        AdBrowseGuardService adBrowseGuardService = ServiceProvider.get(AdBrowseGuardService.class);
        // A missing service counts as disabled.
        return adBrowseGuardService != null && adBrowseGuardService.isHttpProxyEnabled();
    }

    public static boolean downloadWithProxy(String downloadUrl, OutputStream outputStream, DownloadResult downloadResult, long limit, boolean header, AdHttpResponseListener adHttpResponseListener) {
        boolean isProxyEnabled = isProxyEnabled();
        if (adHttpProxy == null) {
            LogManager.d(StringDecoder.decode(new byte[0], 212), TextCipher.decode(new byte[0], 127) + isProxyEnabled);
            if (isProxyEnabled) {
                adHttpProxy = HttpProxyProvider.getHttpProxy();
            } else {
                adHttpProxy = new DefaultHttpProxy();
            }
        }
        if (BaseDebug.isDebug) {
            if (adHttpProxy instanceof CustomHttpProxy) {
                LogManager.d(StringDecoder.decode(new byte[0], 132), TextCipher.decode(new byte[0], 153));
            } else {
                LogManager.d(TextCipher.decode(new byte[0], 8), StringDecoder.decode(new byte[0], 202));
            }
        }
        try {
            LogManager.d(TextCipher.decode(new byte[0], 208), StringDecoder.decode(new byte[0], 159) + limit + StringDecoder.decode(new byte[0], 254) + downloadUrl);
            adHttpProxy.downloadUrlToStream(downloadUrl, outputStream, limit, header, adHttpResponseListener);
            // Returns true whenever the proxy call finishes without throwing, whatever the proxy
            // itself returns.
            return true;
        } catch (Exception e) {
            LogManager.d(StringDecoder.decode(new byte[0], 10), LogFacade.stackTraceToString(e));
            // downloadResult is touched only here, so it must be non-null whenever the proxy can
            // throw; msg is null if the exception carries no message.
            downloadResult.msg = e.getMessage();
            return false;
        }
    }

    /**
     * Carries the failure message back because the method itself returns only a boolean.
     */
    public static final class DownloadResult {
        public String msg;
    }
}
