package com.kwad.sdk.core.network;

/** Where the request metrics (metrics.RequestReporter) go: a failed request, or a succeeded one's timings. */
public interface ReportService {
    void reportError(NetworkInfo2 networkInfo);

    void reportPerformance(NetworkStats networkStats);
}
