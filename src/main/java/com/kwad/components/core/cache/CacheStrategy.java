package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;

/**
 * A way to serve an ad load: from the cache, the network, or both.
 */
public interface CacheStrategy {
    String getName();

    void load(AdRequest adRequest);
}
