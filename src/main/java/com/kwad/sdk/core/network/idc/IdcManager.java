package com.kwad.sdk.core.network.idc;

import android.text.TextUtils;

/**
 * Picks the host (IDC) a domain of the SDK is reached at. The config server's IDC list is not part of the
 * app config here, so each domain and URL is used as it is given.
 */
public final class IdcManager {
    private static final IdcManager INSTANCE = new IdcManager();

    private IdcManager() {
    }

    public static IdcManager getInstance() {
        return INSTANCE;
    }

    /** The host to use for a domain. */
    public String resolve(String domain) {
        return TextUtils.isEmpty(domain) ? "" : domain;
    }

    /** The URL to use for a URL (its host swapped for the domain's chosen host). */
    public String resolveUrl(String url) {
        return TextUtils.isEmpty(url) ? "" : url;
    }
}
