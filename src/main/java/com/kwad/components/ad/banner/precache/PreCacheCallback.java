/*
 * PreCacheLoader calls exactly one of these for each preCache request.
 */
package com.kwad.components.ad.banner.precache;

public interface PreCacheCallback {
    void onCacheSuccess();

    void onCacheFailed();
}
