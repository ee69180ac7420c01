/*
 * Abstract dispatcher for a client's asynchronous calls: exposes its executor and sets the total
 * and per-host request limits.
 */
package com.bytedance.sdk.component.transport.http;

import java.util.concurrent.ExecutorService;

/** Runs a client's asynchronous calls. */
public abstract class Transport {
    public abstract ExecutorService getExecutorService();

    public abstract void setMaxRequestsPerHost(int max);

    public abstract void setMaxRequests(int max);

    public abstract int getMaxRequests();
}
