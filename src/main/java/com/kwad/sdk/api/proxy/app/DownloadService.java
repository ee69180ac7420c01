package com.kwad.sdk.api.proxy.app;

import com.kwad.sdk.api.proxy.BaseProxyService;
import com.kwad.sdk.api.proxy.IServiceProxy;
import com.kwad.sdk.proxy.ServiceProxyImpl;

/**
 * The download service the host declares for the SDK. The SDK is compiled into this app and downloads in
 * process (ApkDownloadHelper), so its proxy is the plain one: a start command is taken as any service's.
 */
public class DownloadService extends BaseProxyService {
    @Override
    protected IServiceProxy createProxy() {
        return new ServiceProxyImpl() {
        };
    }
}
