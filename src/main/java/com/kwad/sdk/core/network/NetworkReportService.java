package com.kwad.sdk.core.network;

import com.kwad.sdk.commercial.CommercialLogger;

/** The SDK's {@link ReportService}: each request's metrics go to the log server (registered at init). */
public final class NetworkReportService implements ReportService {
    @Override
    public void reportError(NetworkInfo2 networkInfo) {
        CommercialLogger.send("networkError", networkInfo.toJson());
    }

    @Override
    public void reportPerformance(NetworkStats networkStats) {
        CommercialLogger.send("networkPerformance", networkStats.toJson());
    }
}
