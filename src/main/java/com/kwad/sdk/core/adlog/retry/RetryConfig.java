package com.kwad.sdk.core.adlog.retry;

/**
 * How failed ad logs are retried: whether at all, which, how long they are kept and how many.
 */
public class RetryConfig extends RetryInfo {
    private static final long serialVersionUID = 1L;

    public boolean enabled;
    public boolean filterEnabled;
    public int expireSeconds = 600;
    public int maxRetryCount = 3;
    public int maxQueueSize = 50;
}
