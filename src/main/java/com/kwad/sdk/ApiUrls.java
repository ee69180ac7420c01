package com.kwad.sdk;

/**
 * The ad server's addresses, under one host: the setting {@link #SERVER_SETTING} when given. The SDK's own
 * host is not in the tree; the default names no server.
 */
public final class ApiUrls {
    /** The system setting that points the SDK at an ad server (a loopback stand-in in tests and runs). */
    public static final String SERVER_SETTING = "ksad.server";
    private static final String DEFAULT_HOST = "https://ksad-api.invalid";

    private ApiUrls() {
    }

    public static String getHost() {
        String host = System.getProperty(SERVER_SETTING);
        return host == null || host.isEmpty() ? DEFAULT_HOST : host;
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
