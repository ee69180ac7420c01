package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.core.Request2;
import com.bytedance.sdk.component.http.core.Response2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

/** Told when a call of the OkHttp-backed client fails to connect or fails. */
public interface FailureListener {
    void reportConnectFailure(Request2 request, InetSocketAddress address, Proxy proxy, Response2 response, IOException ioe);

    void reportFailure(Request2 request, IOException ioe);
}
