package com.kwad.sdk.core.diskcache.store;

import com.kwad.sdk.utils.DigestUtils;

/** The cache key of a URL: its MD5 in hex, which the cache's key rules accept. */
final class CacheKeys {
    private CacheKeys() {
    }

    static String keyOf(String url) {
        return DigestUtils.digest(url);
    }
}
