package com.kwad.sdk;

/**
 * The addresses of the SDK's side services.
 */
public final class UrlProvider {
    private UrlProvider() {
    }

    public static String getMobileIdUrl() {
        return ApiUrls.getHost() + "/rest/mobileid";
    }
}
