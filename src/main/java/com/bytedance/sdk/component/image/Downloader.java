package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.core.RenderParams;

import java.util.Map;

/** Turns a request that names no URL of its own into the URL and headers to fetch. */
public interface Downloader {
    String resolveUrl(RenderParams params);

    Map<String, String> resolveHeaders(RenderParams params);
}
