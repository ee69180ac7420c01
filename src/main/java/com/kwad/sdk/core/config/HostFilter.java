/*
 * Decides whether a URL's host contains any keyword from a built-in list or from the list returned
 * by AppConfigManager, using plain substring matching.
 */
package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;

public final class HostFilter {
    private static final String[] staticHostKeywords = new String[]{
    };

    // True when the URL's host contains one of the built-in or configured host keywords.
    public static boolean isHostFiltered(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            // A URL that fails to parse yields false, and so does one with no host, such as a
            // relative path.
            String host = (new URI(url)).getHost();
            return containsStaticHost(host) || containsRemoteHost(host);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean containsStaticHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String str : staticHostKeywords) {
            // Matching is a case-sensitive substring test, so keyword "img" matches host
            // "img2.cdn".
            if (host.contains(str)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsRemoteHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The same substring rule is applied to each keyword that AppConfigManager returns.
        for (String str : AppConfigManager.getHostKeywords()) {
            if (host.contains(str)) {
                return true;
            }
        }
        return false;
    }
}
