package com.kwad.sdk;

/**
 * The ad server's addresses. Its real host is not in the tree: the host here names no server, and the
 * requests are answered in-process (com.kwad.sdk.core.network.LocalAdServer, a stand-in).
 */
public final class ApiUrls {
    private static final String HOST = "https://ksad-api.invalid";

    private ApiUrls() {
    }

    public static String getHost() {
        return HOST;
    }

    public static String getAdUrl() {
        return getHost() + "/rest/ad";
    }

    public static String getAdBatchUrl() {
        return getHost() + "/rest/ad/batch";
    }

    public static String getAdConfigUrl() {
        return getHost() + "/rest/config";
    }

    public static String getLogUrl() {
        return getHost() + "/rest/log";
    }

    public static String getAdLogUrl() {
        return getHost() + "/rest/adlog";
    }
}
