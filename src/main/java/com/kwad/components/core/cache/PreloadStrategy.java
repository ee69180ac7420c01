/*
 * A cache strategy named preload that never reads the cache: every load goes straight to a fresh
 * NetworkLoader, whose default handler delivers the server's result.
 */
package com.kwad.components.core.cache;

import com.kwad.components.core.request.model.AdRequest;

/**
 * Serves every load from the ad server.
 */
public class PreloadStrategy implements CacheStrategy {
    @Override
    public String getName() {
        return "preload";
    }

    @Override
    public void load(AdRequest adRequest) {
        loadWith(adRequest, new NetworkLoader(adRequest));
    }

    public static void loadWith(AdRequest adRequest, NetworkLoader loader) {
        loader.load();
    }
}
