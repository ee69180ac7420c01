/*
 * Exposes the dispatcher of an OkHttp client through the SDK's Transport type. The executor and
 * concurrency limits read or set here belong to that client's dispatcher, so they apply to every
 * call it runs.
 */
package com.bytedance.sdk.component.net.report;

import com.bytedance.sdk.component.http.core.HttpClient;
import com.bytedance.sdk.component.transport.http.Transport;

import java.util.concurrent.ExecutorService;

/** The dispatcher of the OkHttp-backed client. */
public class HttpTransport extends Transport {
    private final okhttp3.Dispatcher dispatcher;

    public HttpTransport(HttpClient client) {
        // The dispatcher is fetched once; the client's own dispatcher is changed in place, not a
        // copy.
        this.dispatcher = client.okHttpClient().dispatcher();
    }

    @Override
    public ExecutorService getExecutorService() {
        return dispatcher.executorService();
    }

    @Override
    public void setMaxRequestsPerHost(int max) {
        // Caps concurrent calls per host across the whole client, not per transport.
        dispatcher.setMaxRequestsPerHost(max);
    }

    @Override
    public void setMaxRequests(int max) {
        dispatcher.setMaxRequests(max);
    }

    @Override
    public int getMaxRequests() {
        return dispatcher.getMaxRequests();
    }
}
