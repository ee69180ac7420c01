package com.kwad.sdk.service.api;

import java.io.File;

/**
 * Fetches images into the SDK's image cache.
 */
public interface ImageLoaderService {
    File getCachedFile(String url);

    void loadImage(boolean cacheOnly, String url, String width, String height);
}
