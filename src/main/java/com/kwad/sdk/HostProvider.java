package com.kwad.sdk;

/**
 * The ad server host the SDK's requests go to.
 */
public final class HostProvider {
    private HostProvider() {
    }

    public static String getHostUrl() {
        return ApiUrls.getHost();
    }
}
