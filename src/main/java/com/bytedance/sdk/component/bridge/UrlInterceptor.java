/*
 * Turns a page URL and a method's name into an AccessLevel, where null means reject. intercept
 * first derives a level from the host: PUBLIC for names in allowedKeys, TRUSTED for a listed host
 * or one of its subdomains, or TRUSTED when the optional UrlFilter rule matches and does not deny
 * the name. It then asks queryResolver, whose non-null answer overrides the host-derived level.
 * Observer registration goes to the RulesRegistry from Loader.cacheManager whenever that is
 * non-null.
 */
package com.bytedance.sdk.component.bridge;

import android.net.Uri;

import com.text.codec.decode.TextDecoder;
import com.bytedance.component.sdk.annotation.MainThread;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Resolves the access level of a method call from the calling URL.
 */
public class UrlInterceptor {

    private final RulesRegistry bridge;
    private final UrlRules hostResolver;

    private UrlFilter.Rule urlFilter;

    private final Set<String> trustedHosts;
    private final Set<String> allowedKeys;

    public UrlInterceptor(UrlRules hostResolver, Set<String> trustedHosts, Set<String> allowedKeys) {
        this.bridge = Loader.cacheManager;
        this.hostResolver = hostResolver;
        // Both sets are copied into new LinkedHashSets, so later changes to the caller's sets do
        // not reach this object, and null becomes an empty set.
        if (trustedHosts == null || trustedHosts.isEmpty()) {
            this.trustedHosts = new LinkedHashSet<>();
        } else {
            this.trustedHosts = new LinkedHashSet<>(trustedHosts);
        }
        if (allowedKeys == null || allowedKeys.isEmpty()) {
            allowedKeys = new LinkedHashSet<>();
        } else {
            allowedKeys = new LinkedHashSet<>(allowedKeys);
        }
        this.allowedKeys = allowedKeys;
    }

    /**
     * return null if Method Should be intercepted
     */
    public final synchronized AccessLevel checkPolicy(String url, BaseMethod method) {
        return queryResolver(url, method, false);
    }

    @MainThread
    public final synchronized AccessLevel intercept(boolean readyBlocking, String fullUrl, BaseMethod type) throws UrlRules.NotReadyException {
        Uri uri = Uri.parse(fullUrl);
        String host = uri.getHost();
        AccessLevel result = null;
        // A URL without a host is rejected before any rule is checked.
        if (host == null) {
            return null;
        } else {
            if (allowedKeys.contains(type.getName())) {
                result = AccessLevel.PUBLIC;
            }
            // A host matches an entry when it equals the entry or ends with the entry preceded by
            // a fixed separator; a match raises an earlier PUBLIC to TRUSTED.
            for (String trustedHost : trustedHosts) {
                if (uri.getHost().equals(trustedHost) || host.endsWith(TextDecoder.decode(new byte[]{80}, 63).concat(String.valueOf(trustedHost)))) {
                    result = AccessLevel.TRUSTED;
                    break;
                }
            }

            // The filter is consulted only when neither list gave a level; a denied name rejects
            // the call even though the URL matched.
            if (result == null && urlFilter != null && urlFilter.matches(fullUrl)) {
                if (urlFilter.isDenied(fullUrl, type.getName())) {
                    return null;
                }
                result = AccessLevel.TRUSTED;
            }
        }
        AccessLevel ret;
        // With readyBlocking false, checkPolicy always yields null, so the host-derived level is
        // returned; for example, a PUBLIC name on an unlisted host stays PUBLIC.
        if (readyBlocking) {
            ret = checkResolver(fullUrl, type);
        } else {
            ret = checkPolicy(fullUrl, type);
        }
        return ret != null ? ret : result;
    }

    public void unregisterListener(RulesRegistry.Observer2 listener) {
        if (bridge != null) {
            bridge.removeObserver(listener);
        }
    }

    /**
     * return null if Method Should be intercepted
     */
    @MainThread
    public final synchronized AccessLevel checkResolver(String url, BaseMethod method) throws UrlRules.NotReadyException {
        return queryResolver(url, method, true);
    }

    public void setUrlFilter(UrlFilter.Rule urlFilter) {
        this.urlFilter = urlFilter;
    }

    public void registerListener(RulesRegistry.Observer2 listener) {
        if (bridge != null) {
            bridge.addObserver(listener);
        }
    }

    /**
     * return null if Method Should be intercepted
     */
    private AccessLevel queryResolver(String url, BaseMethod method, boolean readyBlocking) {
        // Rules apply in order: an excluded name rejects, an included name is TRUSTED, and
        // otherwise the matched policy is returned unless it compares below the method's own
        // access level, which rejects.
        if (readyBlocking && hostResolver != null) {
            UrlRules.Match matcher = hostResolver.match(url, trustedHosts);
            if (matcher.excludes.contains(method.getName())) {
                return null;
            } else if (matcher.includes.contains(method.getName())) {
                return AccessLevel.TRUSTED;
            } else if (matcher.policy.compareTo(method.getAccessLevel()) < 0) {
                return null;
            } else {
                return matcher.policy;
            }
        }
        // Without a hostResolver, or on the non-blocking path, there is no rule-based level and
        // intercept falls back to its host-derived result.
        return null;
    }
}
