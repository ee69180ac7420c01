package com.kwad.sdk.core.videocache;

/**
 * What the video cache knows about one cached URL: its length and content type.
 */
public final class CacheEntry {
    public final String url;
    public final long length;
    public final String mimeType;

    public CacheEntry(String url, long length, String mimeType) {
        this.url = url;
        this.length = length;
        this.mimeType = mimeType;
    }
}
